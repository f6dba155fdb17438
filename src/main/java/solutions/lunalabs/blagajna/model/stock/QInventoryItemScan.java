/*
 * Querydsl metamodel for InventoryItemScan, covering its scanned and recommended-removal
 * quantities, scan time, location and comment, along with its links to device, inventory item and
 * user. Queries begin from the static inventoryItemScan alias or from a new alias. All
 * constructors delegate to the five-argument constructor, which builds the three association paths
 * when PathInits ask for them. The BaseModel columns are exposed through _super.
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
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QDevice;
import solutions.lunalabs.blagajna.model.base.QUser;

/**
 * QInventoryItemScan is a Querydsl query type for InventoryItemScan
 */
public class QInventoryItemScan extends EntityPathBase<InventoryItemScan> {

    private static final long serialVersionUID = -730972123L;

    /**
     * With DIRECT2, inventoryItemScan.inventoryItem and that item's own direct associations get
     * paths, while anything deeper resolves to null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QInventoryItemScan inventoryItemScan = new QInventoryItemScan("inventoryItemScan");

    /**
     * createdAt, guid, updatedAt and version below point at these shared BaseModel paths instead
     * of creating their own.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath comment = createString("comment");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QDevice device;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QInventoryItem inventoryItem;

    public final StringPath location = createString("location");

    /**
     * The BigDecimal type lets quantity comparisons and arithmetic in queries keep their decimal
     * precision.
     */
    public final NumberPath<java.math.BigDecimal> recommendedRemovalQty = createNumber("recommendedRemovalQty", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> scannedQuantity = createNumber("scannedQuantity", java.math.BigDecimal.class);

    public final NumberPath<Long> scanTime = createNumber("scanTime", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final QUser user;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QInventoryItemScan(String variable) {
        this(InventoryItemScan.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QInventoryItemScan(Path<? extends InventoryItemScan> path) {
        // Used when wrapping an existing path; the init depth comes from that path's metadata.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QInventoryItemScan(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QInventoryItemScan(PathMetadata metadata, PathInits inits) {
        this(InventoryItemScan.class, metadata, inits);
    }

    public QInventoryItemScan(Class<? extends InventoryItemScan> type, PathMetadata metadata, PathInits inits) {
        // The superclass must be set up before forProperty can build child paths relative to this
        // entity.
        super(type, metadata, inits);
        this.device = inits.isInitialized("device") ? new QDevice(forProperty("device"), inits.get("device")) : null;
        this.inventoryItem = inits.isInitialized("inventoryItem") ? new QInventoryItem(forProperty("inventoryItem"), inits.get("inventoryItem")) : null;
        // Each association is created only if its name is initialized in inits, and otherwise it
        // is null.
        this.user = inits.isInitialized("user") ? new QUser(forProperty("user"), inits.get("user")) : null;
    }

}
