/*
 * Exposes the WorkDiaryQueuedUsedTime entity as typed Querydsl paths for its description,
 * quantity, unit of measure, used time and work name, plus joins to a warehouse item, a work diary
 * and a WSO planned resource. Its fields and association wiring match QWorkDiaryUsedTime exactly,
 * so a query written against one carries over to the other by swapping the root. All constructors
 * end in the three-argument one, which builds each association path only when the PathInits ask
 * for it.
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
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.stock.QWarehouseItem;

/**
 * QWorkDiaryQueuedUsedTime is a Querydsl query type for WorkDiaryQueuedUsedTime
 */
@SuppressWarnings("this-escape")
public class QWorkDiaryQueuedUsedTime extends EntityPathBase<WorkDiaryQueuedUsedTime> {

    private static final long serialVersionUID = -778541574L;

    /**
     * With DIRECT2 from the root alias, workDiary and its direct associations exist, but the
     * associations one level below those are null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QWorkDiaryQueuedUsedTime workDiaryQueuedUsedTime = new QWorkDiaryQueuedUsedTime("workDiaryQueuedUsedTime");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath description = createString("description");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<java.math.BigDecimal> quantity = createNumber("quantity", java.math.BigDecimal.class);

    public final StringPath unitOfMeasure = createString("unitOfMeasure");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * Used time is a Long path while quantity is a BigDecimal path, so filters on each need values
     * of the matching type.
     */
    public final NumberPath<Long> usedTime = createNumber("usedTime", Long.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final QWarehouseItem warehouseItem;

    public final QWorkDiary workDiary;

    public final StringPath workName = createString("workName");

    public final QWSOPlannedResource wsoPlannedResource;

    public QWorkDiaryQueuedUsedTime(String variable) {
        this(WorkDiaryQueuedUsedTime.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWorkDiaryQueuedUsedTime(Path<? extends WorkDiaryQueuedUsedTime> path) {
        // Reuses the given path's type and metadata, so the result names the same query variable
        // or property as that path instead of starting a new root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWorkDiaryQueuedUsedTime(PathMetadata metadata) {
        // Root metadata receives INITS unchanged; metadata that has a parent gets a shallower set
        // from PathInits.getFor, which keeps nested association paths from being built without
        // limit.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWorkDiaryQueuedUsedTime(PathMetadata metadata, PathInits inits) {
        this(WorkDiaryQueuedUsedTime.class, metadata, inits);
    }

    public QWorkDiaryQueuedUsedTime(Class<? extends WorkDiaryQueuedUsedTime> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each association path hangs off this path through forProperty, so a join on
        // warehouseItem resolves as a property of whatever variable or parent this instance was
        // built for.
        this.warehouseItem = inits.isInitialized("warehouseItem") ? new QWarehouseItem(forProperty("warehouseItem"), inits.get("warehouseItem")) : null;
        this.workDiary = inits.isInitialized("workDiary") ? new QWorkDiary(forProperty("workDiary"), inits.get("workDiary")) : null;
        this.wsoPlannedResource = inits.isInitialized("wsoPlannedResource") ? new QWSOPlannedResource(forProperty("wsoPlannedResource"), inits.get("wsoPlannedResource")) : null;
    }

}
