/*
 * Represents ProcessStepStatus for Querydsl, with a colour value, a sequence number and the owning
 * process model. Unlike the ProcessCommon-based types, it extends QBaseModel directly and copies
 * createdAt, guid, updatedAt and version from _super in the last constructor, not in field
 * initializers. Like QProcessStep, it builds the processModel path only when the given PathInits
 * mark it as initialized.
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
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QProcessStepStatus is a Querydsl query type for ProcessStepStatus
 */
public class QProcessStepStatus extends EntityPathBase<ProcessStepStatus> {

    private static final long serialVersionUID = -489051393L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProcessStepStatus processStepStatus = new QProcessStepStatus("processStepStatus");

    /**
     * Created in a field initializer, which runs after super(...) returns and before the
     * constructor body reads the inherited paths from it.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath colorValue = createString("colorValue");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid;

    /**
     * Null unless the constructor's PathInits mark processModel as initialized; the default INITS
     * on the root instance does.
     */
    public final QProcessModel processModel;

    public final NumberPath<Integer> seqNo = createNumber("seqNo", Integer.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt;

    //inherited
    public final NumberPath<Integer> version;

    public QProcessStepStatus(String variable) {
        this(ProcessStepStatus.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProcessStepStatus(Path<? extends ProcessStepStatus> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProcessStepStatus(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProcessStepStatus(PathMetadata metadata, PathInits inits) {
        this(ProcessStepStatus.class, metadata, inits);
    }

    public QProcessStepStatus(Class<? extends ProcessStepStatus> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.createdAt = _super.createdAt;
        this.guid = _super.guid;
        this.updatedAt = _super.updatedAt;
        this.version = _super.version;
        // No nested settings are passed because QProcessModel holds only plain fields and sets.
        this.processModel = inits.isInitialized("processModel") ? new QProcessModel(forProperty("processModel")) : null;
    }

}
