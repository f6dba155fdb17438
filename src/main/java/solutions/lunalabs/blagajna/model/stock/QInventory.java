/*
 * Typed paths over Inventory's numbers, times, flags, enums and two item lists, with the static
 * inventory instance as the usual query root. Paths that Inventory inherits from BaseModel come
 * from _super, so both refer to the same expression. Each constructor funnels into the
 * three-argument one, which alone decides whether warehouse gets a path. QInventoryItem builds one
 * of these for its inventory property.
 */
package solutions.lunalabs.blagajna.model.stock;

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

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.hermes.enums.InventoryStatus;
import solutions.lunalabs.hermes.enums.InventoryType;

/**
 * QInventory is a Querydsl query type for Inventory
 */
public class QInventory extends EntityPathBase<Inventory> {

    private static final long serialVersionUID = -2134864683L;

    /**
     * DIRECT2 initialises the root's entity properties, so QInventory.inventory.warehouse is
     * non-null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QInventory inventory = new QInventory("inventory");

    /**
     * Must be created before the inherited aliases below, which read its fields during
     * initialisation.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<Long> date = createNumber("date", Long.class);

    public final NumberPath<Long> endTime = createNumber("endTime", Long.class);

    public final NumberPath<Long> finishTime = createNumber("finishTime", Long.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath hideSystemStockQuantity = createBoolean("hideSystemStockQuantity");

    /**
     * Element paths for these lists are built when the list is navigated, not here.
     */
    public final ListPath<InventoryItem, QInventoryItem> inventoryItems = this.<InventoryItem, QInventoryItem>createList("inventoryItems", InventoryItem.class, QInventoryItem.class, PathInits.DIRECT2);

    public final ListPath<InventoryUser, QInventoryUser> inventoryUsers = this.<InventoryUser, QInventoryUser>createList("inventoryUsers", InventoryUser.class, QInventoryUser.class, PathInits.DIRECT2);

    public final StringPath name = createString("name");

    public final StringPath number = createString("number");

    public final NumberPath<Integer> sequence = createNumber("sequence", Integer.class);

    public final NumberPath<Long> startTime = createNumber("startTime", Long.class);

    public final EnumPath<InventoryStatus> status = createEnum("status", InventoryStatus.class);

    public final EnumPath<InventoryType> type = createEnum("type", InventoryType.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final QWarehouse warehouse;

    public final NumberPath<Long> yearlySequence = createNumber("yearlySequence", Long.class);

    public QInventory(String variable) {
        this(Inventory.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QInventory(Path<? extends Inventory> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    /**
     * Picks the inits from the metadata through PathInits.getFor, with INITS as the default.
     */
    public QInventory(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QInventory(PathMetadata metadata, PathInits inits) {
        this(Inventory.class, metadata, inits);
    }

    public QInventory(Class<? extends Inventory> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Unlike the nested paths in QInventoryItem, QWarehouse is built without
        // inits.get("warehouse"), so it uses its own default inits. For example,
        // QInventory.inventory gets the path inventory.warehouse, while a QInventory built with
        // inits that omit warehouse leaves this field null.
        this.warehouse = inits.isInitialized("warehouse") ? new QWarehouse(forProperty("warehouse")) : null;
    }
}
