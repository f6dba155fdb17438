/*
 * Provides typed QueryDSL paths for ExeProcessStepStatus entities: colorValue, seqNo, the
 * exeProcess reference, and the shared paths taken from QBaseModel through _super. All
 * constructors reach the three-argument form, which creates exeProcess only when the inits mark it
 * initialised.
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
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QExeProcessStepStatus extends EntityPathBase<ExeProcessStepStatus> {

    private static final long serialVersionUID = 1316596823L;

    /**
     * DIRECT2 builds exeProcess on root instances such as exeProcessStepStatus, so queries can
     * reach exeProcess paths without extra setup.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QExeProcessStepStatus exeProcessStepStatus = new QExeProcessStepStatus("exeProcessStepStatus");

    /**
     * Must precede the inherited fields, since their initialisers copy paths from it in
     * declaration order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath colorValue = createString("colorValue");

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final QExeProcess exeProcess;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final NumberPath<Integer> seqNo = createNumber("seqNo", Integer.class);

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QExeProcessStepStatus(String variable) {
        this(ExeProcessStepStatus.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExeProcessStepStatus(Path<? extends ExeProcessStepStatus> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExeProcessStepStatus(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExeProcessStepStatus(PathMetadata metadata, PathInits inits) {
        this(ExeProcessStepStatus.class, metadata, inits);
    }

    public QExeProcessStepStatus(Class<? extends ExeProcessStepStatus> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Left null when not initialised. When built, it gets only its metadata, so QExeProcess
        // picks its own nested inits.
        this.exeProcess = inits.isInitialized("exeProcess") ? new QExeProcess(forProperty("exeProcess")) : null;
    }

}
