/*
 * Typed paths for InventoryItem: a confirmed flag, three BigDecimal quantities, a list of scans,
 * and links to an Inventory and a Stock. Inherited BaseModel paths are aliases of _super's. All
 * constructors reach the three-argument one, which builds the inventory and stock paths only when
 * the inits include them.
 */
package solutions.lunalabs.blagajna.model.stock;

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

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QInventoryItem is a Querydsl query type for InventoryItem
 */
public class QInventoryItem extends EntityPathBase<InventoryItem> {

    private static final long serialVersionUID = -512292472L;

    /**
     * DIRECT2 covers two levels, so inventoryItem.inventory and inventoryItem.stock are built, and
     * each receives one further level of inits.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QInventoryItem inventoryItem = new QInventoryItem("inventoryItem");

    /**
     * Declared before the inherited aliases, because those read its fields as they initialise.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath confirmed = createBoolean("confirmed");

    public final NumberPath<java.math.BigDecimal> confirmedAddedQuantity = createNumber("confirmedAddedQuantity", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> confirmedRemovedQuantity = createNumber("confirmedRemovedQuantity", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QInventory inventory;

    public final ListPath<InventoryItemScan, QInventoryItemScan> inventoryItemScans = this.<InventoryItemScan, QInventoryItemScan>createList("inventoryItemScans", InventoryItemScan.class, QInventoryItemScan.class, PathInits.DIRECT2);

    public final QStock stock;

    public final NumberPath<java.math.BigDecimal> systemQuantity = createNumber("systemQuantity", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QInventoryItem(String variable) {
        this(InventoryItem.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Keeps the caller's path type and metadata, and lets PathInits.getFor pick the inits with
     * INITS as the default.
     */
    public QInventoryItem(Path<? extends InventoryItem> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QInventoryItem(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QInventoryItem(PathMetadata metadata, PathInits inits) {
        this(InventoryItem.class, metadata, inits);
    }

    public QInventoryItem(Class<? extends InventoryItem> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each nested path gets inits.get of its own name, one level shallower. From the root's
        // DIRECT2, inventory receives the next level, so its warehouse path is built. With inits
        // that lack inventory, this field is null.
        this.inventory = inits.isInitialized("inventory") ? new QInventory(forProperty("inventory"), inits.get("inventory")) : null;
        this.stock = inits.isInitialized("stock") ? new QStock(forProperty("stock"), inits.get("stock")) : null;
    }
}
