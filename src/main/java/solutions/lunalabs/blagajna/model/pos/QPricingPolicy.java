/*
 * Describes PricingPolicy as typed paths for query predicates over its active flag, name, net
 * price, discount percentage and minimal quantity. It also has three list paths, to customer
 * statuses, product categories and products. Audit and identity paths come from a base-model path
 * that shares this object's root, so they render against the same alias. No PathInits reaches the
 * superclass, and the type has no single-valued association path, so the constructors build
 * nothing beyond the root.
 */
package solutions.lunalabs.blagajna.model.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QPricingPolicy is a Querydsl query type for PricingPolicy
 */
@SuppressWarnings("all")
public class QPricingPolicy extends EntityPathBase<PricingPolicy> {

    private static final long serialVersionUID = 234705551L;

    /**
     * Default alias named pricingPolicy. A query that needs the entity twice, such as a self-join,
     * must create a second instance with another variable name.
     */
    public static final QPricingPolicy pricingPolicy = new QPricingPolicy("pricingPolicy");

    /**
     * Declared before the inherited paths, which read it in their initializers; moving it lower
     * would leave them null.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Element paths for this list use DIRECT2, so navigating into an element, for example through
     * any(), reaches its associations two levels deep.
     */
    public final ListPath<solutions.lunalabs.blagajna.model.customer.CustomerStatus, solutions.lunalabs.blagajna.model.customer.QCustomerStatus> customerStatuses = this.<solutions.lunalabs.blagajna.model.customer.CustomerStatus, solutions.lunalabs.blagajna.model.customer.QCustomerStatus>createList("customerStatuses", solutions.lunalabs.blagajna.model.customer.CustomerStatus.class, solutions.lunalabs.blagajna.model.customer.QCustomerStatus.class, PathInits.DIRECT2);

    public final NumberPath<java.math.BigDecimal> discountPercentage = createNumber("discountPercentage", java.math.BigDecimal.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * BigDecimal path, so bounds passed to comparisons on it, and on the other decimal paths here,
     * must be BigDecimal values.
     */
    public final NumberPath<java.math.BigDecimal> minimalQuantityToApply = createNumber("minimalQuantityToApply", java.math.BigDecimal.class);

    public final StringPath name = createString("name");

    public final NumberPath<java.math.BigDecimal> netPrice = createNumber("netPrice", java.math.BigDecimal.class);

    public final ListPath<ProductCategory, QProductCategory> productCategories = this.<ProductCategory, QProductCategory>createList("productCategories", ProductCategory.class, QProductCategory.class, PathInits.DIRECT2);

    public final ListPath<Product, QProduct> products = this.<Product, QProduct>createList("products", Product.class, QProduct.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPricingPolicy(String variable) {
        super(PricingPolicy.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the given path's type and metadata, which lets this instance stand for a subtype or
     * for an alias taken from another query.
     */
    public QPricingPolicy(Path<? extends PricingPolicy> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPricingPolicy(PathMetadata metadata) {
        super(PricingPolicy.class, metadata);
    }

}
