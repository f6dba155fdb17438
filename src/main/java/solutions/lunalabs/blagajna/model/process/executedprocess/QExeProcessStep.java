/*
 * Provides typed QueryDSL paths for ExeProcessStep entities, covering its own properties, the
 * exeActions set, and the exeProcess and status references. Paths shared with the
 * QExeProcessCommon superclass, including the limitToUsers and limitToUserGroups UUID sets, are
 * taken from _super rather than created again. Constructors converge on the three-argument form,
 * which builds the two reference paths only when the given PathInits allows.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess;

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

import java.time.ZonedDateTime;
import java.util.UUID;

public class QExeProcessStep extends EntityPathBase<ExeProcessStep> {

    private static final long serialVersionUID = 1966983173L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QExeProcessStep exeProcessStep = new QExeProcessStep("exeProcessStep");

    /**
     * Superclass view sharing this metadata. It is declared before the inherited fields because
     * their initialisers read from it in textual order.
     */
    public final QExeProcessCommon _super = new QExeProcessCommon(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final StringPath description = _super.description;

    /**
     * Set path whose elements are QExeProcessAction paths, usable with any() or as a join target.
     * The element paths use DIRECT2 regardless of the inits given to this step path.
     */
    public final SetPath<ExeProcessAction, QExeProcessAction> exeActions = this.<ExeProcessAction, QExeProcessAction>createSet("exeActions", ExeProcessAction.class, QExeProcessAction.class, PathInits.DIRECT2);

    public final QExeProcess exeProcess;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    //inherited
    public final SetPath<UUID, ComparablePath<UUID>> limitToUserGroups = _super.limitToUserGroups;

    //inherited
    public final SetPath<UUID, ComparablePath<UUID>> limitToUsers = _super.limitToUsers;

    public final NumberPath<Integer> seqNo = createNumber("seqNo", Integer.class);

    public final QExeProcessStepStatus status;

    //inherited
    public final StringPath title = _super.title;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QExeProcessStep(String variable) {
        this(ExeProcessStep.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExeProcessStep(Path<? extends ExeProcessStep> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExeProcessStep(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExeProcessStep(PathMetadata metadata, PathInits inits) {
        this(ExeProcessStep.class, metadata, inits);
    }

    public QExeProcessStep(Class<? extends ExeProcessStep> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built from metadata alone, so the depth of its own references is decided inside
        // QExeProcess, not passed down from inits as it is for status on the next line.
        this.exeProcess = inits.isInitialized("exeProcess") ? new QExeProcess(forProperty("exeProcess")) : null;
        this.status = inits.isInitialized("status") ? new QExeProcessStepStatus(forProperty("status"), inits.get("status")) : null;
    }

}
