/*
 * Exposes the WorkDiaryUsedResource entity as typed Querydsl paths for its used quantity and its
 * joins to a work diary and a WSO grouped taken material. It has the same quantity and join fields
 * as QWorkDiaryQueuedUsedResource but lacks the three warehouse associations. The three-argument
 * constructor builds each association only when the PathInits include it.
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
 * QWorkDiaryUsedResource is a Querydsl query type for WorkDiaryUsedResource
 */
@SuppressWarnings("this-escape")
public class QWorkDiaryUsedResource extends EntityPathBase<WorkDiaryUsedResource> {

    private static final long serialVersionUID = -1848032920L;

    /**
     * DIRECT2 makes workDiary and wsoGroupedTakenMaterial non-null under the default alias, and
     * builds one further level inside each.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QWorkDiaryUsedResource workDiaryUsedResource = new QWorkDiaryUsedResource("workDiaryUsedResource");

    /**
     * Declared before the inherited fields so that their initializers find it set.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<java.math.BigDecimal> usedQuantity = createNumber("usedQuantity", java.math.BigDecimal.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final QWorkDiary workDiary;

    public final QWSOGroupedTakenMaterial wsoGroupedTakenMaterial;

    public QWorkDiaryUsedResource(String variable) {
        this(WorkDiaryUsedResource.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWorkDiaryUsedResource(Path<? extends WorkDiaryUsedResource> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWorkDiaryUsedResource(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWorkDiaryUsedResource(PathMetadata metadata, PathInits inits) {
        this(WorkDiaryUsedResource.class, metadata, inits);
    }

    /**
     * Passes inits to the superclass before building the association fields, which read them
     * through isInitialized and get.
     */
    public QWorkDiaryUsedResource(Class<? extends WorkDiaryUsedResource> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // A null inits entry leaves the field null, so code that builds this path with a narrow
        // PathInits must check the field before joining through it.
        this.workDiary = inits.isInitialized("workDiary") ? new QWorkDiary(forProperty("workDiary"), inits.get("workDiary")) : null;
        this.wsoGroupedTakenMaterial = inits.isInitialized("wsoGroupedTakenMaterial") ? new QWSOGroupedTakenMaterial(forProperty("wsoGroupedTakenMaterial"), inits.get("wsoGroupedTakenMaterial")) : null;
    }

}
