/*
 * Querydsl path type for ExeProcess, giving typed properties for building predicates and queries,
 * either through the static exeProcess instance or a new one built from a variable name, path or
 * metadata. Common columns come from a QExeProcessCommon built over the same path, so both render
 * against one root. The process's own columns and its step and status sets are created here. It
 * holds no nested entity paths, so it needs no PathInits.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QExeProcess is a Querydsl query type for ExeProcess
 */
public class QExeProcess extends EntityPathBase<ExeProcess> {

    private static final long serialVersionUID = 368230809L;

    public static final QExeProcess exeProcess = new QExeProcess("exeProcess");

    /**
     * Must be declared before the fields read from it, because fields initialize top down and a
     * later _super would still be null when they read it.
     */
    public final QExeProcessCommon _super = new QExeProcessCommon(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath description = _super.description;

    /**
     * The QExeProcessStep element type lets predicates reach into the properties of each step.
     */
    public final SetPath<ExeProcessStep, QExeProcessStep> exeSteps = this.<ExeProcessStep, QExeProcessStep>createSet("exeSteps", ExeProcessStep.class, QExeProcessStep.class, PathInits.DIRECT2);

    public final SetPath<ExeProcessStepStatus, QExeProcessStepStatus> exeStepStatuses = this.<ExeProcessStepStatus, QExeProcessStepStatus>createSet("exeStepStatuses", ExeProcessStepStatus.class, QExeProcessStepStatus.class, PathInits.DIRECT2);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final SetPath<java.util.UUID, ComparablePath<java.util.UUID>> limitToUserGroups = _super.limitToUserGroups;

    public final SetPath<java.util.UUID, ComparablePath<java.util.UUID>> limitToUsers = _super.limitToUsers;

    /**
     * Created on this path directly rather than taken from _super, since the common type does not
     * declare it.
     */
    public final ComparablePath<java.util.UUID> modelId = createComparable("modelId", java.util.UUID.class);

    public final NumberPath<Integer> modelVersion = createNumber("modelVersion", Integer.class);

    public final StringPath name = createString("name");

    public final NumberPath<Integer> sequence = createNumber("sequence", Integer.class);

    public final ComparablePath<java.util.UUID> startedByTriggerForDataEntityId = createComparable("startedByTriggerForDataEntityId", java.util.UUID.class);

    public final ComparablePath<java.util.UUID> startedByTriggerForRowEntryId = createComparable("startedByTriggerForRowEntryId", java.util.UUID.class);

    public final StringPath title = _super.title;

    public final EnumPath<solutions.lunalabs.hermes.enums.TriggerType> triggerType = createEnum("triggerType", solutions.lunalabs.hermes.enums.TriggerType.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    /**
     * Root path named by the variable; for example, new QExeProcess("p").name renders as p.name.
     */
    public QExeProcess(String variable) {
        super(ExeProcess.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Wraps an existing path and keeps its runtime type, which may be a subtype of ExeProcess.
     */
    public QExeProcess(Path<? extends ExeProcess> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Uses the given metadata, for example for a property path reached from another entity.
     */
    public QExeProcess(PathMetadata metadata) {
        super(ExeProcess.class, metadata);
    }

}
