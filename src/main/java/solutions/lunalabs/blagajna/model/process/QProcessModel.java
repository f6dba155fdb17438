/*
 * Gives ProcessModel's fields as Querydsl paths, adding an active flag and the steps and
 * step-status collections to those of ProcessCommon. The common paths are not created here but
 * copied from the _super QProcessCommon built on this same path, so processModel.title and
 * processModel._super.title are one object. The class has no single-valued associations, so its
 * constructors take no PathInits, and QProcessStep and QProcessStepStatus can create it directly.
 */
package solutions.lunalabs.blagajna.model.process;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QProcessModel is a Querydsl query type for ProcessModel
 */
public class QProcessModel extends EntityPathBase<ProcessModel> {

    private static final long serialVersionUID = -90580632L;

    public static final QProcessModel processModel = new QProcessModel("processModel");

    /**
     * Declared before the inherited fields because their initializers read from it; moving it
     * lower would make those initializers fail with a NullPointerException.
     */
    public final QProcessCommon _super = new QProcessCommon(this);

    public final BooleanPath active = createBoolean("active");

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
     * QProcessStep element paths are built only when the set is navigated, for example with any(),
     * which keeps the model-to-step-to-model cycle from recursing when either type is constructed.
     */
    public final SetPath<ProcessStep, QProcessStep> steps = this.<ProcessStep, QProcessStep>createSet("steps", ProcessStep.class, QProcessStep.class, PathInits.DIRECT2);

    public final SetPath<ProcessStepStatus, QProcessStepStatus> stepStatuses = this.<ProcessStepStatus, QProcessStepStatus>createSet("stepStatuses", ProcessStepStatus.class, QProcessStepStatus.class, PathInits.DIRECT2);

    //inherited
    public final StringPath title = _super.title;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QProcessModel(String variable) {
        super(ProcessModel.class, PathMetadataFactory.forVariable(variable));
    }

    public QProcessModel(Path<? extends ProcessModel> path) {
        super(path.getType(), path.getMetadata());
    }

    public QProcessModel(PathMetadata metadata) {
        super(ProcessModel.class, metadata);
    }

}
