/*
 * Exposes the WorkDiaryUsedTime entity as typed Querydsl paths for its description, quantity, unit
 * of measure, used time and work name, plus joins to a warehouse item, a work diary and a WSO
 * planned resource. The fields match QWorkDiaryQueuedUsedTime exactly, so queries on the two
 * entities share the same shape. Each constructor except the three-argument one passes its
 * arguments on to that one, which decides from the PathInits which associations exist.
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
 * QWorkDiaryUsedTime is a Querydsl query type for WorkDiaryUsedTime
 */
@SuppressWarnings("this-escape")
public class QWorkDiaryUsedTime extends EntityPathBase<WorkDiaryUsedTime> {

    private static final long serialVersionUID = 1394380071L;

    /**
     * Two levels deep from a root alias: workDiary is built, and its own associations are built
     * from the child inits, but nothing beyond that.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Holds the alias workDiaryUsedTime, the variable name that appears in rendered queries when
     * this instance is used as the root.
     */
    public static final QWorkDiaryUsedTime workDiaryUsedTime = new QWorkDiaryUsedTime("workDiaryUsedTime");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath description = createString("description");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Quantity is a BigDecimal path, while usedTime is a Long path, so each filter takes values of
     * its own type.
     */
    public final NumberPath<java.math.BigDecimal> quantity = createNumber("quantity", java.math.BigDecimal.class);

    public final StringPath unitOfMeasure = createString("unitOfMeasure");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Long> usedTime = createNumber("usedTime", Long.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final QWarehouseItem warehouseItem;

    public final QWorkDiary workDiary;

    public final StringPath workName = createString("workName");

    public final QWSOPlannedResource wsoPlannedResource;

    public QWorkDiaryUsedTime(String variable) {
        this(WorkDiaryUsedTime.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWorkDiaryUsedTime(Path<? extends WorkDiaryUsedTime> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWorkDiaryUsedTime(PathMetadata metadata) {
        // Root metadata gets INITS; a nested property path gets the reduced inits chosen by
        // PathInits.getFor.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWorkDiaryUsedTime(PathMetadata metadata, PathInits inits) {
        this(WorkDiaryUsedTime.class, metadata, inits);
    }

    public QWorkDiaryUsedTime(Class<? extends WorkDiaryUsedTime> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Associations not named in inits become null rather than empty paths, so reading such a
        // field throws when it is dereferenced.
        this.warehouseItem = inits.isInitialized("warehouseItem") ? new QWarehouseItem(forProperty("warehouseItem"), inits.get("warehouseItem")) : null;
        this.workDiary = inits.isInitialized("workDiary") ? new QWorkDiary(forProperty("workDiary"), inits.get("workDiary")) : null;
        this.wsoPlannedResource = inits.isInitialized("wsoPlannedResource") ? new QWSOPlannedResource(forProperty("wsoPlannedResource"), inits.get("wsoPlannedResource")) : null;
    }

}
