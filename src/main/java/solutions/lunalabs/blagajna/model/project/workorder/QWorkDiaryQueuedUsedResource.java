/*
 * Exposes the WorkDiaryQueuedUsedResource entity as typed Querydsl paths, so queries can filter,
 * sort and project its used quantity and join to its warehouse, virtual warehouse, warehouse item,
 * work diary and WSO grouped taken material. Every constructor except the three-argument one
 * passes its arguments on to it, and there the PathInits decide which association paths are built
 * and which stay null. The base-model fields are not created here but are taken from the
 * QBaseModel path, so they refer to the same properties that the base model declares.
 */
package solutions.lunalabs.blagajna.model.project.workorder;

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
 * QWorkDiaryQueuedUsedResource is a Querydsl query type for WorkDiaryQueuedUsedResource
 */
@SuppressWarnings("this-escape")
public class QWorkDiaryQueuedUsedResource extends EntityPathBase<WorkDiaryQueuedUsedResource> {

    private static final long serialVersionUID = 1246132411L;

    /**
     * DIRECT2 builds association paths two levels below a root variable, so navigating deeper
     * finds null fields unless a wider PathInits is passed to a constructor that takes one.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Serves as the default root alias; a query that needs this entity twice, such as a self-join,
     * needs a second instance with a different variable name.
     */
    public static final QWorkDiaryQueuedUsedResource workDiaryQueuedUsedResource = new QWorkDiaryQueuedUsedResource("workDiaryQueuedUsedResource");

    /**
     * Must stay declared above the inherited fields, because field initializers run in source
     * order and moving it below them would make those fields read a null _super; handing out this
     * before construction ends is what the this-escape suppression covers.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final solutions.lunalabs.blagajna.model.stock.QVirtualWarehouse virtualWarehouse;

    public final solutions.lunalabs.blagajna.model.stock.QWarehouse warehouse;

    public final solutions.lunalabs.blagajna.model.stock.QWarehouseItem warehouseItem;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * Typed as BigDecimal, so comparisons and sums over this path take BigDecimal operands and
     * keep decimal precision.
     */
    public final NumberPath<java.math.BigDecimal> usedQuantity = createNumber("usedQuantity", java.math.BigDecimal.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final QWorkDiary workDiary;

    public final QWSOGroupedTakenMaterial wsoGroupedTakenMaterial;

    public QWorkDiaryQueuedUsedResource(String variable) {
        this(WorkDiaryQueuedUsedResource.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWorkDiaryQueuedUsedResource(Path<? extends WorkDiaryQueuedUsedResource> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWorkDiaryQueuedUsedResource(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWorkDiaryQueuedUsedResource(PathMetadata metadata, PathInits inits) {
        this(WorkDiaryQueuedUsedResource.class, metadata, inits);
    }

    public QWorkDiaryQueuedUsedResource(Class<? extends WorkDiaryQueuedUsedResource> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Warehouse and virtual warehouse are built from the property metadata alone, so how deep
        // their own associations go is decided by their single-argument constructors, not by the
        // inits passed here.
        this.virtualWarehouse = inits.isInitialized("virtualWarehouse") ? new solutions.lunalabs.blagajna.model.stock.QVirtualWarehouse(forProperty("virtualWarehouse")) : null;
        this.warehouse = inits.isInitialized("warehouse") ? new solutions.lunalabs.blagajna.model.stock.QWarehouse(forProperty("warehouse")) : null;
        // Each association is created only when inits names it, and it receives that entry's child
        // inits, so depth shrinks by one at each level; a field left null throws
        // NullPointerException when it is dereferenced.
        this.warehouseItem = inits.isInitialized("warehouseItem") ? new solutions.lunalabs.blagajna.model.stock.QWarehouseItem(forProperty("warehouseItem"), inits.get("warehouseItem")) : null;
        this.workDiary = inits.isInitialized("workDiary") ? new QWorkDiary(forProperty("workDiary"), inits.get("workDiary")) : null;
        this.wsoGroupedTakenMaterial = inits.isInitialized("wsoGroupedTakenMaterial") ? new QWSOGroupedTakenMaterial(forProperty("wsoGroupedTakenMaterial"), inits.get("wsoGroupedTakenMaterial")) : null;
    }

}
