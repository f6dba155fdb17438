/*
 * Exposes the TransactionItem entity as typed query paths: text, BigDecimal money amounts, flags,
 * enum-typed price and VAT settings, position and quantity, plus six relation paths to membership,
 * product, quotation, subscription, subscription contract and transaction. Scalar paths come from
 * field initializers that run right after the superclass constructor returns. The six relation
 * paths are then assigned in the last constructor, each only when the current PathInits names it.
 * The shared base-model columns are borrowed from _super rather than created here, so they resolve
 * against this item's alias.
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
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.customer.QMembership;
import solutions.lunalabs.blagajna.model.customer.QSubscription;
import solutions.lunalabs.blagajna.model.customer.QSubscriptionContract;
import solutions.lunalabs.hermes.enums.PriceInputMode;
import solutions.lunalabs.hermes.enums.PriceTypeInfo;
import solutions.lunalabs.hermes.enums.ProductFinancialType;
import solutions.lunalabs.hermes.enums.VatRateType;

/**
 * QTransactionItem is a Querydsl query type for TransactionItem
 */
public class QTransactionItem extends EntityPathBase<TransactionItem> {

    private static final long serialVersionUID = 1202392904L;

    /**
     * DIRECT2 makes the root instance build all six relations and, through inits.get, the direct
     * relations of each, leaving anything deeper null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Using this one instance twice in a single query gives both sides the same alias, so a
     * self-join needs a second instance made with another variable name.
     */
    public static final QTransactionItem transactionItem = new QTransactionItem("transactionItem");

    /**
     * Must stay ahead of createdAt, guid, updatedAt and version, whose initializers read its
     * fields and would see null if it were declared later.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath addedDescription = createString("addedDescription");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<java.math.BigDecimal> discount = createNumber("discount", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> discountSummary = createNumber("discountSummary", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> fullNetPrice = createNumber("fullNetPrice", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> fullPrice = createNumber("fullPrice", java.math.BigDecimal.class);

    public final EnumPath<PriceTypeInfo> fullPriceOrigin = createEnum("fullPriceOrigin", PriceTypeInfo.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath itemName = createString("itemName");

    public final NumberPath<java.math.BigDecimal> itemPriceWithDiscount = createNumber("itemPriceWithDiscount", java.math.BigDecimal.class);

    /**
     * This and the other relation paths are final but may be null; the last constructor decides
     * which are built.
     */
    public final QMembership membership;

    public final NumberPath<java.math.BigDecimal> netPrice = createNumber("netPrice", java.math.BigDecimal.class);

    public final BooleanPath notTaxable = createBoolean("notTaxable");

    public final NumberPath<java.math.BigDecimal> originalVat = createNumber("originalVat", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> originalVatAmount = createNumber("originalVatAmount", java.math.BigDecimal.class);

    public final NumberPath<Integer> position = createNumber("position", Integer.class);

    public final BooleanPath priceChanged = createBoolean("priceChanged");

    public final EnumPath<PriceInputMode> priceInputMode = createEnum("priceInputMode", PriceInputMode.class);

    public final QProduct product;

    public final EnumPath<ProductFinancialType> productFinancialType = createEnum("productFinancialType", ProductFinancialType.class);

    public final NumberPath<java.math.BigDecimal> quantity = createNumber("quantity", java.math.BigDecimal.class);

    public final QQuotation quotation;

    public final BooleanPath reverseVat = createBoolean("reverseVat");

    public final BooleanPath specialTaxRules = createBoolean("specialTaxRules");

    public final QSubscription subscription;

    public final QSubscriptionContract subscriptionContract;

    public final QTransaction transaction;

    public final StringPath unitOfMeasure = createString("unitOfMeasure");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<java.math.BigDecimal> vat = createNumber("vat", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> vatAmount = createNumber("vatAmount", java.math.BigDecimal.class);

    public final EnumPath<VatRateType> vatRate = createEnum("vatRate", VatRateType.class);

    public final NumberPath<Integer> version = _super.version;

    public QTransactionItem(String variable) {
        this(TransactionItem.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QTransactionItem(Path<? extends TransactionItem> path) {
        // When the given path has a parent, getFor yields empty inits and none of the six
        // relations is built; only a root path receives DIRECT2.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QTransactionItem(PathMetadata metadata) {
        // Same rule as the path constructor: root metadata gets DIRECT2, nested metadata gets
        // empty inits.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QTransactionItem(PathMetadata metadata, PathInits inits) {
        // Fixes the type to TransactionItem itself; the next constructor also accepts a subtype
        // class.
        this(TransactionItem.class, metadata, inits);
    }

    public QTransactionItem(Class<? extends TransactionItem> type, PathMetadata metadata, PathInits inits) {
        // The superclass records type and metadata first, and only after this call do the scalar
        // field initializers run, before the assignments below.
        super(type, metadata, inits);
        // inits.get passes the inits one level down, so the nested membership path builds its own
        // relations only as far as the root allowed; the five lines after repeat the same rule.
        this.membership = inits.isInitialized("membership") ? new QMembership(forProperty("membership"), inits.get("membership")) : null;
        this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
        this.quotation = inits.isInitialized("quotation") ? new QQuotation(forProperty("quotation"), inits.get("quotation")) : null;
        this.subscription = inits.isInitialized("subscription") ? new QSubscription(forProperty("subscription"), inits.get("subscription")) : null;
        this.subscriptionContract = inits.isInitialized("subscriptionContract") ? new QSubscriptionContract(forProperty("subscriptionContract"), inits.get("subscriptionContract")) : null;
        this.transaction = inits.isInitialized("transaction") ? new QTransaction(forProperty("transaction"), inits.get("transaction")) : null;
    }

}
