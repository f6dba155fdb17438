/*
 * Query paths for OfferItemComponent. It has a column set like QOfferItem's, with the same
 * pricing, discount, VAT and work columns, but it is tied to its parent through an offerItem
 * relation instead of offer and product, and it has no position, free-text or VAT-rate enum paths.
 * Base columns come from a QBaseModel built on this path. The three-argument constructor builds
 * offerItem and warehouseItem only when the inits ask for them. Because the default depth is two
 * levels, the root instance reaches offerItemComponent.offerItem.offer, but that offer's own
 * relations stay null.
 */
package solutions.lunalabs.blagajna.model.offer;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QOfferItemComponent is a Querydsl query type for OfferItemComponent
 */
public class QOfferItemComponent extends EntityPathBase<OfferItemComponent> {

    /**
     * Serialization version id for the Serializable path type.
     */
    private static final long serialVersionUID = 860180943L;

    /**
     * Two levels down from the root: offerItem and its relations are built, and no inits go below
     * them.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root aliased "offerItemComponent"; another alias needs a new instance.
     */
    public static final QOfferItemComponent offerItemComponent = new QOfferItemComponent("offerItemComponent");

    /**
     * Must precede createdAt, guid, updatedAt and version, which read from it while the fields are
     * initialized in order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath additionalDescription = createString("additionalDescription");

    public final NumberPath<java.math.BigDecimal> cataloguePrice = createNumber("cataloguePrice", java.math.BigDecimal.class);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<java.math.BigDecimal> customerFinalPrice = createNumber("customerFinalPrice", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> customerFinalPriceBeforeVat = createNumber("customerFinalPriceBeforeVat", java.math.BigDecimal.class);

    /**
     * Sum columns are separate paths; any arithmetic linking them to per-unit columns belongs in
     * the query.
     */
    public final NumberPath<java.math.BigDecimal> customerFinalPriceBeforeVatSum = createNumber("customerFinalPriceBeforeVatSum", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> customerFinalPriceSum = createNumber("customerFinalPriceSum", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> customerPrice = createNumber("customerPrice", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> customerPriceBeforeDisc = createNumber("customerPriceBeforeDisc", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> customerPriceBeforeDiscSum = createNumber("customerPriceBeforeDiscSum", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> customerPriceBeforeOfferDisc = createNumber("customerPriceBeforeOfferDisc", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> customerPriceBeforeOfferDiscSum = createNumber("customerPriceBeforeOfferDiscSum", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> customerPriceSum = createNumber("customerPriceSum", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> discount = createNumber("discount", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> discountValue = createNumber("discountValue", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> discountValueSum = createNumber("discountValueSum", java.math.BigDecimal.class);

    public final StringPath displayedName = createString("displayedName");

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<java.math.BigDecimal> hourlyRate = createNumber("hourlyRate", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> hoursPerUnit = createNumber("hoursPerUnit", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> hoursSum = createNumber("hoursSum", java.math.BigDecimal.class);

    /**
     * normId is a UUID value column, so matching it to another entity needs an explicit join
     * condition.
     */
    public final ComparablePath<java.util.UUID> normId = createComparable("normId", java.util.UUID.class);

    public final NumberPath<Integer> normMinutes = createNumber("normMinutes", Integer.class);

    public final StringPath normName = createString("normName");

    public final NumberPath<java.math.BigDecimal> offerDiscount = createNumber("offerDiscount", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> offerDiscountValue = createNumber("offerDiscountValue", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> offerDiscountValueSum = createNumber("offerDiscountValueSum", java.math.BigDecimal.class);

    /**
     * Null when "offerItem" is not in the inits. Through the root, offerItem.offer is built but
     * offerItem.offer.creator is null, because the offer receives empty inits at that depth.
     */
    public final QOfferItem offerItem;

    public final NumberPath<java.math.BigDecimal> price = createNumber("price", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> priceSum = createNumber("priceSum", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> quantity = createNumber("quantity", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> rebate = createNumber("rebate", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> rvcPercent = createNumber("rvcPercent", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> rvcPerUnit = createNumber("rvcPerUnit", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> rvcSum = createNumber("rvcSum", java.math.BigDecimal.class);

    public final StringPath unitOfMeasure = createString("unitOfMeasure");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<java.math.BigDecimal> vat = createNumber("vat", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> vatValue = createNumber("vatValue", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> vatValueSum = createNumber("vatValueSum", java.math.BigDecimal.class);

    public final NumberPath<Integer> version = _super.version;

    /**
     * Built the same way as offerItem, and null under the same condition.
     */
    public final solutions.lunalabs.blagajna.model.stock.QWarehouseItem warehouseItem;

    public final NumberPath<java.math.BigDecimal> workValue = createNumber("workValue", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> workValueSum = createNumber("workValueSum", java.math.BigDecimal.class);

    /**
     * Root path with the full two-level INITS.
     */
    public QOfferItemComponent(String variable) {
        this(OfferItemComponent.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Keeps the given path's type and metadata so subtype aliases keep working.
     */
    public QOfferItemComponent(Path<? extends OfferItemComponent> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    /**
     * Used when this component is a property of another path; PathInits.getFor decides the depth.
     */
    public QOfferItemComponent(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOfferItemComponent(PathMetadata metadata, PathInits inits) {
        this(OfferItemComponent.class, metadata, inits);
    }

    /**
     * Runs after super() and the field initializers. Each relation receives its own slice of the
     * inits, so the total depth never grows past what the root asked for.
     */
    public QOfferItemComponent(Class<? extends OfferItemComponent> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Trace for the root: DIRECT2 gives "offerItem" one level, so QOfferItem builds offer, and
        // offer gets none.
        this.offerItem = inits.isInitialized("offerItem") ? new QOfferItem(forProperty("offerItem"), inits.get("offerItem")) : null;
        this.warehouseItem = inits.isInitialized("warehouseItem") ? new solutions.lunalabs.blagajna.model.stock.QWarehouseItem(forProperty("warehouseItem"), inits.get("warehouseItem")) : null;
    }

}
