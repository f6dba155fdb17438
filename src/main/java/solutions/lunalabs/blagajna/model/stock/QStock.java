/*
 * Querydsl path type for Stock. It covers the stocked quantity, a lock flag with the id it is
 * locked for, and associations to warehouse and warehouseItem. Every constructor reaches the
 * five-argument one, which creates those association paths when the PathInits name them. Inherited
 * BaseModel columns come from _super on the same metadata.
 */
package solutions.lunalabs.blagajna.model.stock;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QStock is a Querydsl query type for Stock
 */
@SuppressWarnings("this-escape")
public class QStock extends EntityPathBase<Stock> {

    /**
     * Serialization version of this Serializable path type.
     */
    private static final long serialVersionUID = 896143119L;

    /**
     * Two levels of associations below a root variable. It is read during static initialisation,
     * so it stays above the static instance.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root path with alias "stock".
     */
    public static final QStock stock = new QStock("stock");

    /**
     * Must precede the inherited fields, whose initialisers read it.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath locked = createBoolean("locked");

    /**
     * Plain UUID value path. It is compared as a value, with nothing to navigate through.
     */
    public final ComparablePath<java.util.UUID> lockedForInventoryId = createComparable("lockedForInventoryId", java.util.UUID.class);

    /**
     * Decimal quantity kept as BigDecimal, so sums and comparisons in queries keep their scale.
     */
    public final NumberPath<java.math.BigDecimal> quantity = createNumber("quantity", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final QWarehouse warehouse;

    public final QWarehouseItem warehouseItem;

    public QStock(String variable) {
        this(Stock.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStock(Path<? extends Stock> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStock(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStock(PathMetadata metadata, PathInits inits) {
        this(Stock.class, metadata, inits);
    }

    public QStock(Class<? extends Stock> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Warehouse is built from its property path only. WarehouseItem gets nested inits so its
        // own associations can be present. Either is null when the inits omit it.
        this.warehouse = inits.isInitialized("warehouse") ? new QWarehouse(forProperty("warehouse")) : null;
        this.warehouseItem = inits.isInitialized("warehouseItem") ? new QWarehouseItem(forProperty("warehouseItem"), inits.get("warehouseItem")) : null;
    }

}
