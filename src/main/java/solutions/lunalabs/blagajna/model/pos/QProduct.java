/*
 * Exposes the Product entity as typed query paths covering codes, several price variants, VAT,
 * stock and packaging quantities, membership and subscription settings, and list paths to
 * categories and clauses. The two single-valued associations, backColor and norm, are built in the
 * final constructor under a PathInits value that defaults to two levels deep. Every other
 * constructor delegates to that one. Audit and identity paths come from a base-model path sharing
 * this object's root, so predicates on them and on product columns target the same alias.
 */
package solutions.lunalabs.blagajna.model.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QProduct is a Querydsl query type for Product
 */
@SuppressWarnings("all")
public class QProduct extends EntityPathBase<Product> {

    private static final long serialVersionUID = 1644486694L;

    /**
     * With DIRECT2, new QProduct("product") builds backColor and norm, and norm receives the child
     * inits for its own direct associations.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default alias. Self-joins or subqueries over products need a second instance with
     * another variable name.
     */
    public static final QProduct product = new QProduct("product");

    /**
     * Has to stay ahead of the inherited fields, whose initializers read _super in source order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    public final QBackColor backColor;

    /**
     * String paths, so codes are matched with string operations such as equality or like patterns.
     */
    public final StringPath barCode = createString("barCode");

    public final StringPath brand = createString("brand");

    public final StringPath catalogueCode = createString("catalogueCode");

    /**
     * Collection paths whose element paths use DIRECT2 regardless of the inits passed to the
     * constructor.
     */
    public final ListPath<ProductCategory, QProductCategory> categories = this.<ProductCategory, QProductCategory>createList("categories", ProductCategory.class, QProductCategory.class, PathInits.DIRECT2);

    public final ListPath<DocumentClause, QDocumentClause> clauses = this.<DocumentClause, QDocumentClause>createList("clauses", DocumentClause.class, QDocumentClause.class, PathInits.DIRECT2);

    /**
     * Each price variant is a separate BigDecimal path. A predicate has to name the exact one it
     * means, and its bounds must be BigDecimal.
     */
    public final NumberPath<java.math.BigDecimal> contractGrossPrice = createNumber("contractGrossPrice", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> contractNetPrice = createNumber("contractNetPrice", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath currency = createString("currency");

    public final StringPath customProperty1 = createString("customProperty1");

    public final StringPath customProperty2 = createString("customProperty2");

    public final StringPath details = createString("details");

    public final StringPath displayedName = createString("displayedName");

    public final StringPath enotaMere = createString("enotaMere");

    public final NumberPath<java.math.BigDecimal> grossPrice = createNumber("grossPrice", java.math.BigDecimal.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath isMembership = createBoolean("isMembership");

    public final BooleanPath isSubscriptionContract = createBoolean("isSubscriptionContract");

    public final NumberPath<java.math.BigDecimal> memberGrossPrice = createNumber("memberGrossPrice", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> memberNetPrice = createNumber("memberNetPrice", java.math.BigDecimal.class);

    /**
     * Membership and subscription lengths are separate Integer paths for days, months and years,
     * not a single period path.
     */
    public final NumberPath<Integer> membershipDays = createNumber("membershipDays", Integer.class);

    public final NumberPath<Integer> membershipDaysLeftNotification = createNumber("membershipDaysLeftNotification", Integer.class);

    public final BooleanPath membershipFinishNotification = createBoolean("membershipFinishNotification");

    public final NumberPath<Integer> membershipMonths = createNumber("membershipMonths", Integer.class);

    public final StringPath membershipWarning = createString("membershipWarning");

    public final NumberPath<Integer> membershipYears = createNumber("membershipYears", Integer.class);

    public final NumberPath<java.math.BigDecimal> minStockQuantity = createNumber("minStockQuantity", java.math.BigDecimal.class);

    public final StringPath name = createString("name");

    public final NumberPath<java.math.BigDecimal> netPrice = createNumber("netPrice", java.math.BigDecimal.class);

    public final solutions.lunalabs.blagajna.model.offer.QNorm norm;

    public final NumberPath<java.math.BigDecimal> packagingQuantity = createNumber("packagingQuantity", java.math.BigDecimal.class);

    /**
     * Enum paths like this one compare only against constants of their own enum type.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.PriceInputMode> priceInputMode = createEnum("priceInputMode", solutions.lunalabs.hermes.enums.PriceInputMode.class);

    public final StringPath productCode = createString("productCode");

    public final EnumPath<solutions.lunalabs.hermes.enums.ProductFinancialType> productFinancialType = createEnum("productFinancialType", solutions.lunalabs.hermes.enums.ProductFinancialType.class);

    public final NumberPath<java.math.BigDecimal> purchasePrice = createNumber("purchasePrice", java.math.BigDecimal.class);

    public final BooleanPath showToCustomers = createBoolean("showToCustomers");

    public final BooleanPath studentFoodDiscount = createBoolean("studentFoodDiscount");

    public final NumberPath<Integer> subscriptionContractDays = createNumber("subscriptionContractDays", Integer.class);

    public final NumberPath<Integer> subscriptionContractDaysLeftNotification = createNumber("subscriptionContractDaysLeftNotification", Integer.class);

    public final BooleanPath subscriptionContractFinishNotification = createBoolean("subscriptionContractFinishNotification");

    public final NumberPath<Integer> subscriptionContractMonths = createNumber("subscriptionContractMonths", Integer.class);

    public final BooleanPath subscriptionContractShowOnQuickview = createBoolean("subscriptionContractShowOnQuickview");

    public final StringPath subscriptionContractType = createString("subscriptionContractType");

    public final StringPath subscriptionContractWarning = createString("subscriptionContractWarning");

    public final NumberPath<Integer> subscriptionContractYears = createNumber("subscriptionContractYears", Integer.class);

    public final NumberPath<Integer> subscriptionDayInMonthStart = createNumber("subscriptionDayInMonthStart", Integer.class);

    public final NumberPath<Integer> subscriptionDays = createNumber("subscriptionDays", Integer.class);

    public final NumberPath<Integer> subscriptionDaysLeftNotification = createNumber("subscriptionDaysLeftNotification", Integer.class);

    public final BooleanPath subscriptionDisableStartCalculation = createBoolean("subscriptionDisableStartCalculation");

    public final BooleanPath subscriptionFinishNotification = createBoolean("subscriptionFinishNotification");

    /**
     * Date-only LocalDate path, unlike the inherited ZonedDateTime audit paths, so comparisons on
     * it take a LocalDate.
     */
    public final DatePath<java.time.LocalDate> subscriptionFixedStart = createDate("subscriptionFixedStart", java.time.LocalDate.class);

    public final NumberPath<Integer> subscriptionMonths = createNumber("subscriptionMonths", Integer.class);

    public final BooleanPath subscriptionShowOnQuickview = createBoolean("subscriptionShowOnQuickview");

    public final StringPath subscriptionType = createString("subscriptionType");

    public final NumberPath<Integer> subscriptionVisitCount = createNumber("subscriptionVisitCount", Integer.class);

    public final NumberPath<Integer> subscriptionVisitLeftNotification = createNumber("subscriptionVisitLeftNotification", Integer.class);

    public final StringPath subscriptionWarning = createString("subscriptionWarning");

    public final NumberPath<Integer> subscriptionWeeklyVisitLimit = createNumber("subscriptionWeeklyVisitLimit", Integer.class);

    public final NumberPath<Integer> subscriptionYears = createNumber("subscriptionYears", Integer.class);

    public final StringPath type = createString("type");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * vat is a BigDecimal path while vatRate is an enum path; they are distinct columns, and a
     * query may filter on either or both.
     */
    public final NumberPath<java.math.BigDecimal> vat = createNumber("vat", java.math.BigDecimal.class);

    public final EnumPath<solutions.lunalabs.hermes.enums.VatRateType> vatRate = createEnum("vatRate", solutions.lunalabs.hermes.enums.VatRateType.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<java.math.BigDecimal> warrantyPeriod = createNumber("warrantyPeriod", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> weight = createNumber("weight", java.math.BigDecimal.class);

    public QProduct(String variable) {
        this(Product.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProduct(Path<? extends Product> path) {
        // Keeps the passed path's type and metadata so the instance can represent a subtype or
        // join alias; getFor adapts the default inits to that path.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProduct(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    /**
     * Lets a caller supply its own inits to build fewer or deeper association paths than the
     * default.
     */
    public QProduct(PathMetadata metadata, PathInits inits) {
        this(Product.class, metadata, inits);
    }

    public QProduct(Class<? extends Product> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // An association absent from inits leaves its field null, so product.backColor.something
        // would throw NullPointerException. backColor is built without inits of its own, whereas
        // norm gets inits.get("norm"), so its nested paths follow the caller's setting.
        this.backColor = inits.isInitialized("backColor") ? new QBackColor(forProperty("backColor")) : null;
        this.norm = inits.isInitialized("norm") ? new solutions.lunalabs.blagajna.model.offer.QNorm(forProperty("norm"), inits.get("norm")) : null;
    }

}
