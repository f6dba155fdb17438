/*
 * Represents ProcessStep for Querydsl. The ProcessCommon fields come from the _super instance,
 * seqNo and the actions set are declared directly, and the owning processModel is the only
 * single-valued association. Every constructor leads into the last one, where the PathInits decide
 * whether processModel gets a path object.
 */
package solutions.lunalabs.blagajna.model.process;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QProcessStep is a Querydsl query type for ProcessStep
 */
public class QProcessStep extends EntityPathBase<ProcessStep> {

    private static final long serialVersionUID = -695475027L;

    /**
     * Two-level default used by root instances; for processModel it only decides yes or no, since
     * QProcessModel takes no nested settings.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProcessStep processStep = new QProcessStep("processStep");

    public final QProcessCommon _super = new QProcessCommon(this);

    /**
     * QProcessAction element paths are created only when the set is navigated, such as with
     * actions.any().
     */
    public final SetPath<ProcessAction, QProcessAction> actions = this.<ProcessAction, QProcessAction>createSet("actions", ProcessAction.class, QProcessAction.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final StringPath description = _super.description;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final SetPath<java.util.UUID, ComparablePath<java.util.UUID>> limitToUserGroups = _super.limitToUserGroups;

    //inherited
    public final SetPath<java.util.UUID, ComparablePath<java.util.UUID>> limitToUsers = _super.limitToUsers;

    /**
     * Null when the constructor's PathInits leave processModel uninitialized;
     * processStep.processModel.title would then throw a NullPointerException.
     */
    public final QProcessModel processModel;

    public final NumberPath<Integer> seqNo = createNumber("seqNo", Integer.class);

    //inherited
    public final StringPath title = _super.title;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QProcessStep(String variable) {
        this(ProcessStep.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProcessStep(Path<? extends ProcessStep> path) {
        // PathInits.getFor gives INITS for a root path and a narrower setting for a nested one.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProcessStep(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProcessStep(PathMetadata metadata, PathInits inits) {
        this(ProcessStep.class, metadata, inits);
    }

    public QProcessStep(Class<? extends ProcessStep> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // QProcessModel is built from the property path alone because it has no associations whose
        // initialization could be passed down.
        this.processModel = inits.isInitialized("processModel") ? new QProcessModel(forProperty("processModel")) : null;
    }

}
