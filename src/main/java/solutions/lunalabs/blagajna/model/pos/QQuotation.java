/*
 * Exposes the Quotation entity's properties as typed Querydsl paths, so queries can filter, sort
 * and project on them without string property names. Scalar paths are created as fields through
 * the createNumber, createString, createBoolean, createEnum and createComparable helpers, which
 * place each path under this instance. The base-model columns are reused from the _super path. The
 * eight association paths are built in the last constructor, which every other constructor
 * delegates to, and whether each one exists depends on the PathInits passed there.
 */
package solutions.lunalabs.blagajna.model.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.math.BigDecimal;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QDevice;
import solutions.lunalabs.blagajna.model.base.QUser;
import solutions.lunalabs.blagajna.model.company.QCard;
import solutions.lunalabs.blagajna.model.company.QCompany;
import solutions.lunalabs.blagajna.model.customer.QCustomer;

/**
 * solutions.lunalabs.blagajna.model.pos.QQuotation is a Querydsl query type for Quotation
 */
@SuppressWarnings("this-escape")
public class QQuotation extends EntityPathBase<Quotation> {

    /**
     * Querydsl paths are Serializable, so the class fixes its stream identity.
     */
    private static final long serialVersionUID = -630147325L;

    /**
     * DIRECT2 makes root instances create their direct association paths and those paths' own
     * direct associations, two levels deep; anything deeper stays null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path with the variable name "quotation", built at class load through the String
     * constructor and so with INITS; a query that needs two independent Quotation aliases must
     * create another instance with a different variable name.
     */
    public static final QQuotation quotation = new QQuotation("quotation");

    /**
     * Must stay above the inherited fields, because field initializers run in declaration order
     * and createdAt, guid, updatedAt and version copy their paths from _super. Passing this during
     * construction is what the this-escape suppression covers.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final NumberPath<BigDecimal> amount = createNumber("amount", BigDecimal.class);

    public final NumberPath<BigDecimal> amountBeforeStudDisc = createNumber("amountBeforeStudDisc", BigDecimal.class);

    public final NumberPath<Long> canceledtime = createNumber("canceledtime", Long.class);

    /**
     * Association fields are final and assigned only in the full constructor; each is null when
     * that constructor's inits leave its property out.
     */
    public final QCard cardUsed;

    public final QCompany company;

    public final StringPath companyDavcnaStevilka = createString("companyDavcnaStevilka");

    public final StringPath companyDavcniZavezanec = createString("companyDavcniZavezanec");

    public final StringPath companyIme = createString("companyIme");

    public final StringPath companyNaslov = createString("companyNaslov");

    public final StringPath companyTaxId = createString("companyTaxId");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QCustomer customer;

    public final QDevice device;

    /**
     * The list's element paths are StringPath, and DIRECT2 governs how element paths reached
     * through the list are initialized.
     */
    public final ListPath<String, StringPath> documentClauses = this.<String, StringPath>createList("documentClauses", String.class, StringPath.class, PathInits.DIRECT2);

    public final NumberPath<Long> endtime = createNumber("endtime", Long.class);

    public final ComparablePath<java.util.UUID> fromGenericRowEntry = createComparable("fromGenericRowEntry", java.util.UUID.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath invoiceComment = createString("invoiceComment");

    public final EnumPath<solutions.lunalabs.hermes.enums.Language> languageCode = createEnum("languageCode", solutions.lunalabs.hermes.enums.Language.class);

    public final StringPath linkedInvoiceNumber = createString("linkedInvoiceNumber");

    public final ComparablePath<java.util.UUID> linkedTransactionId = createComparable("linkedTransactionId", java.util.UUID.class);

    public final StringPath paymentClassification = createString("paymentClassification");

    public final QPosSession posSession;

    public final NumberPath<Integer> printCount = createNumber("printCount", Integer.class);

    public final StringPath quotationNumber = createString("quotationNumber");

    public final StringPath quotationSettingsForm = createString("quotationSettingsForm");

    public final NumberPath<BigDecimal> rebate = createNumber("rebate", BigDecimal.class);

    public final StringPath receipt = createString("receipt");

    public final StringPath referenceForPayment = createString("referenceForPayment");

    public final QSellerInfo sellerInfo;

    public final NumberPath<Long> seqNumber = createNumber("seqNumber", Long.class);

    public final BooleanPath showCustomerOnInvoice = createBoolean("showCustomerOnInvoice");

    public final BooleanPath showReferenceForPayment = createBoolean("showReferenceForPayment");

    public final NumberPath<Long> starttime = createNumber("starttime", Long.class);

    public final EnumPath<solutions.lunalabs.hermes.enums.QuotationStatus> status = createEnum("status", solutions.lunalabs.hermes.enums.QuotationStatus.class);

    public final NumberPath<BigDecimal> studentFoodDiscounts = createNumber("studentFoodDiscounts", BigDecimal.class);

    public final NumberPath<BigDecimal> studentFoodDiscountValue = createNumber("studentFoodDiscountValue", BigDecimal.class);

    /**
     * Each element is a QTransactionItem path, initialized with DIRECT2 when reached through the
     * list.
     */
    public final ListPath<TransactionItem, QTransactionItem> transactionItems = this.<TransactionItem, QTransactionItem>createList("transactionItems", TransactionItem.class, QTransactionItem.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final QUser userCreator;

    public final QUser userFinisher;

    public final NumberPath<Long> validFrom = createNumber("validFrom", Long.class);

    public final NumberPath<Long> validUntil = createNumber("validUntil", Long.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Roots a new path at a query variable, e.g. new QQuotation("q") qualifies properties as
     * q.amount, with the two-level INITS.
     */
    public QQuotation(String variable) {
        this(Quotation.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Copies type and metadata from an existing path; PathInits.getFor returns INITS only when
     * that metadata is a root variable, and shallower settings for nested metadata, so nested
     * aliases initialize fewer associations.
     */
    public QQuotation(Path<? extends Quotation> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QQuotation(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QQuotation(PathMetadata metadata, PathInits inits) {
        this(Quotation.class, metadata, inits);
    }

    /**
     * For each association it asks inits whether the property is wanted and otherwise leaves the
     * field null. With DIRECT2, for instance, customer is created along with its own direct
     * associations, but nothing below them. QCard, QCompany and QSellerInfo are built from the
     * property metadata alone, while customer, device, posSession and both user paths receive
     * inits.get for their property, so the remaining depth is carried down.
     */
    public QQuotation(Class<? extends Quotation> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.cardUsed = inits.isInitialized("cardUsed") ? new QCard(forProperty("cardUsed")) : null;
        this.company = inits.isInitialized("company") ? new QCompany(forProperty("company")) : null;
        this.customer = inits.isInitialized("customer") ? new QCustomer(forProperty("customer"), inits.get("customer")) : null;
        this.device = inits.isInitialized("device") ? new QDevice(forProperty("device"), inits.get("device")) : null;
        this.posSession = inits.isInitialized("posSession") ? new QPosSession(forProperty("posSession"), inits.get("posSession")) : null;
        this.sellerInfo = inits.isInitialized("sellerInfo") ? new QSellerInfo(forProperty("sellerInfo")) : null;
        this.userCreator = inits.isInitialized("userCreator") ? new QUser(forProperty("userCreator"), inits.get("userCreator")) : null;
        this.userFinisher = inits.isInitialized("userFinisher") ? new QUser(forProperty("userFinisher"), inits.get("userFinisher")) : null;
    }

}
