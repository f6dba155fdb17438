/*
 * Querydsl path type for ReturnedItem, a line of a return note. It exposes a BigDecimal quantity
 * and associations to its itemReturnNote and warehouseItem. The five-argument constructor builds
 * both associations, passing nested PathInits. QItemReturnNote lists these items and points back
 * here, and the inits depth bounds that mutual construction.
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
 * QReturnedItem is a Querydsl query type for ReturnedItem
 */
@SuppressWarnings("this-escape")
public class QReturnedItem extends EntityPathBase<ReturnedItem> {

    /**
     * Serialization version of this Serializable path type.
     */
    private static final long serialVersionUID = -1134371991L;

    /**
     * Read by the static instance's constructor, so it must be declared above it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Root path aliased "returnedItem".
     */
    public static final QReturnedItem returnedItem = new QReturnedItem("returnedItem");

    /**
     * Must precede the inherited field initialisers that read it.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QItemReturnNote itemReturnNote;

    /**
     * Decimal quantity, kept as BigDecimal in query expressions.
     */
    public final NumberPath<java.math.BigDecimal> quantity = createNumber("quantity", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final QWarehouseItem warehouseItem;

    public QReturnedItem(String variable) {
        this(ReturnedItem.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QReturnedItem(Path<? extends ReturnedItem> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QReturnedItem(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QReturnedItem(PathMetadata metadata, PathInits inits) {
        this(ReturnedItem.class, metadata, inits);
    }

    public QReturnedItem(Class<? extends ReturnedItem> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each association gets its nested inits and is null when the inits leave it out. From the
        // root instance, itemReturnNote's own associations are therefore built one level down.
        this.itemReturnNote = inits.isInitialized("itemReturnNote") ? new QItemReturnNote(forProperty("itemReturnNote"), inits.get("itemReturnNote")) : null;
        this.warehouseItem = inits.isInitialized("warehouseItem") ? new QWarehouseItem(forProperty("warehouseItem"), inits.get("warehouseItem")) : null;
    }

}
