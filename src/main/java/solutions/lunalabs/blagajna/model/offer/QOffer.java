/*
 * Query paths for Offer that let typed Querydsl predicates, projections and joins name the offer's
 * columns and relations. The shared columns (createdAt, guid, updatedAt, version) are taken from a
 * QBaseModel built on this same path. Every constructor funnels into the three-argument one. That
 * constructor creates the companyCustomer, creator and physicalCustomer relation paths only when
 * the PathInits it receives asks for them, and leaves them null otherwise.
 */
package solutions.lunalabs.blagajna.model.offer;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.customer.QCustomer;

/**
 * QOffer is a Querydsl query type for Offer
 */
public class QOffer extends EntityPathBase<Offer> {

    /**
     * Serialization version id required because Querydsl paths are Serializable.
     */
    private static final long serialVersionUID = -1858451173L;

    /**
     * PathInits.DIRECT2 is Querydsl's two-level setting, so a root QOffer builds its relations and
     * passes one further level of inits down to each of them.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Root instance whose variable name "offer" becomes the alias in queries; joining a second
     * offer needs a new QOffer with another variable name.
     */
    public static final QOffer offer = new QOffer("offer");

    /**
     * Must stay declared above createdAt, guid, updatedAt and version, because field initializers
     * run in textual order and those fields read from _super.
     */
    public final QBaseModel _super = new QBaseModel(this);

    /**
     * All money columns are BigDecimal paths, so sums and comparisons stay decimal in the query.
     */
    public final NumberPath<java.math.BigDecimal> amount = createNumber("amount", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> amountBeforeDisc = createNumber("amountBeforeDisc", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> amountBeforeVat = createNumber("amountBeforeVat", java.math.BigDecimal.class);

    public final StringPath comment = createString("comment");

    /**
     * Null when the inits do not include companyCustomer; navigating it then throws a
     * NullPointerException.
     */
    public final solutions.lunalabs.blagajna.model.company.QCompany companyCustomer;

    /**
     * The same path object as _super.createdAt, so filtering through either one produces the same
     * expression.
     */
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath createdLocation = createString("createdLocation");

    public final solutions.lunalabs.blagajna.model.base.QUser creator;

    public final StringPath customerAddress = createString("customerAddress");

    public final StringPath customerName = createString("customerName");

    public final StringPath customerTaxId = createString("customerTaxId");

    public final StringPath customerVat = createString("customerVat");

    public final BooleanPath customerVatObliged = createBoolean("customerVatObliged");

    /**
     * date, validFrom and validUntil are Long paths, so range filters compare plain numbers rather
     * than date-time values.
     */
    public final NumberPath<Long> date = createNumber("date", Long.class);

    public final NumberPath<Integer> deliveryDeadlineDays = createNumber("deliveryDeadlineDays", Integer.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Enum paths compare against Language constants, not against strings.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.Language> languageCode = createEnum("languageCode", solutions.lunalabs.hermes.enums.Language.class);

    public final NumberPath<java.math.BigDecimal> materialDiscount = createNumber("materialDiscount", java.math.BigDecimal.class);

    public final StringPath number = createString("number");

    public final NumberPath<java.math.BigDecimal> offerDiscount = createNumber("offerDiscount", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> offerDiscountValue = createNumber("offerDiscountValue", java.math.BigDecimal.class);

    public final QCustomer physicalCustomer;

    public final StringPath referenceForPayment = createString("referenceForPayment");

    public final NumberPath<Integer> sequence = createNumber("sequence", Integer.class);

    public final BooleanPath showCollectionPricesOnExport = createBoolean("showCollectionPricesOnExport");

    public final BooleanPath showDiscountAsValue = createBoolean("showDiscountAsValue");

    public final EnumPath<solutions.lunalabs.hermes.enums.OfferStatus> status = createEnum("status", solutions.lunalabs.hermes.enums.OfferStatus.class);

    public final StringPath title = createString("title");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Long> validFrom = createNumber("validFrom", Long.class);

    public final NumberPath<Long> validUntil = createNumber("validUntil", Long.class);

    public final NumberPath<java.math.BigDecimal> vatValue = createNumber("vatValue", java.math.BigDecimal.class);

    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Long> yearlySequence = createNumber("yearlySequence", Long.class);

    /**
     * Root path on a fresh variable with the full two-level INITS.
     */
    public QOffer(String variable) {
        this(Offer.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Reuses the type and metadata of an existing path, for example a subtype alias, and lets
     * PathInits.getFor choose the inits for that position.
     */
    public QOffer(Path<? extends Offer> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    /**
     * Entry point used when this path is a property of another path; the inits again come from
     * PathInits.getFor.
     */
    public QOffer(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOffer(PathMetadata metadata, PathInits inits) {
        this(Offer.class, metadata, inits);
    }

    /**
     * super() runs before the field initializers, so the relation assignments below see the scalar
     * fields already built.
     */
    public QOffer(Class<? extends Offer> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // QCompany gets only the property path, with no nested inits passed from here.
        this.companyCustomer = inits.isInitialized("companyCustomer") ? new solutions.lunalabs.blagajna.model.company.QCompany(forProperty("companyCustomer")) : null;
        // inits.get("creator") hands the remaining depth down, so the user path initializes only
        // what is left of the two levels.
        this.creator = inits.isInitialized("creator") ? new solutions.lunalabs.blagajna.model.base.QUser(forProperty("creator"), inits.get("creator")) : null;
        this.physicalCustomer = inits.isInitialized("physicalCustomer") ? new QCustomer(forProperty("physicalCustomer"), inits.get("physicalCustomer")) : null;
    }

}
