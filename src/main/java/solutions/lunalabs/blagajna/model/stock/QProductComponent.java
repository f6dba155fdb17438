/*
 * Gives ProductComponent typed Querydsl paths: a BigDecimal quantity and associations to its
 * collection and warehouse item. The five-argument constructor builds both associations from the
 * PathInits it receives, passing each its nested inits. Reaching productCollection from here and
 * then its components list loops back to this type. The inits depth is what keeps that
 * construction finite.
 */
package solutions.lunalabs.blagajna.model.stock;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QProductComponent is a Querydsl query type for ProductComponent
 */
@SuppressWarnings("this-escape")
public class QProductComponent extends EntityPathBase<ProductComponent> {

    /**
     * Serialization version for this Serializable path.
     */
    private static final long serialVersionUID = 1294987061L;

    /**
     * Must be initialised before the static instance, whose constructor reads it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root path aliased "productComponent".
     */
    public static final QProductComponent productComponent = new QProductComponent("productComponent");

    /**
     * Declared before the inherited fields so their initialisers see it.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QProductCollection productCollection;

    /**
     * BigDecimal number path, so arithmetic and comparisons keep decimal precision in queries.
     */
    public final NumberPath<java.math.BigDecimal> quantity = createNumber("quantity", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final QWarehouseItem warehouseItem;

    public QProductComponent(String variable) {
        this(ProductComponent.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProductComponent(Path<? extends ProductComponent> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProductComponent(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProductComponent(PathMetadata metadata, PathInits inits) {
        this(ProductComponent.class, metadata, inits);
    }

    public QProductComponent(Class<? extends ProductComponent> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Both associations get their nested inits, so from the root instance their own
        // associations exist one level deeper. Either is null if the inits omit it.
        this.productCollection = inits.isInitialized("productCollection") ? new QProductCollection(forProperty("productCollection"), inits.get("productCollection")) : null;
        this.warehouseItem = inits.isInitialized("warehouseItem") ? new QWarehouseItem(forProperty("warehouseItem"), inits.get("warehouseItem")) : null;
    }

}
