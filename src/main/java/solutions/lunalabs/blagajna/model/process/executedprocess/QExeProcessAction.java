/*
 * Querydsl path type for ExeProcessAction, used to write typed queries over actions, their
 * details, the completing user and the owning step. Every constructor ends in the last one, which
 * decides from PathInits whether completedBy and exeProcessStep get their own nested path objects.
 * Common columns come from a QExeProcessCommon over the same path.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess;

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

import solutions.lunalabs.blagajna.model.base.QUser;

/**
 * QExeProcessAction is a Querydsl query type for ExeProcessAction
 */
public class QExeProcessAction extends EntityPathBase<ExeProcessAction> {

    private static final long serialVersionUID = -45361873L;

    /**
     * Default depth of nested path creation, used when no inits are passed.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance built with INITS, so its completedBy and exeProcessStep are set.
     */
    public static final QExeProcessAction exeProcessAction = new QExeProcessAction("exeProcessAction");

    /**
     * Declared before the fields copied from it, since field initializers run top down.
     */
    public final QExeProcessCommon _super = new QExeProcessCommon(this);

    public final BooleanPath complete = createBoolean("complete");

    /**
     * Completion time is held as a long number, not as a date-time path.
     */
    public final NumberPath<Long> completedAt = createNumber("completedAt", Long.class);

    /**
     * Null unless the inits passed to the constructor mark it initialized, and chaining through a
     * null one throws NullPointerException.
     */
    public final QUser completedBy;

    public final ComparablePath<java.util.UUID> contextId = createComparable("contextId", java.util.UUID.class);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath description = _super.description;

    public final SetPath<ExeProcessDetail, QExeProcessDetail> exeDetails = this.<ExeProcessDetail, QExeProcessDetail>createSet("exeDetails", ExeProcessDetail.class, QExeProcessDetail.class, PathInits.DIRECT2);

    public final QExeProcessStep exeProcessStep;

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath inProgress = createBoolean("inProgress");

    public final SetPath<java.util.UUID, ComparablePath<java.util.UUID>> limitToUserGroups = _super.limitToUserGroups;

    public final SetPath<java.util.UUID, ComparablePath<java.util.UUID>> limitToUsers = _super.limitToUsers;

    public final BooleanPath mandatory = createBoolean("mandatory");

    public final NumberPath<Integer> seqNo = createNumber("seqNo", Integer.class);

    public final StringPath title = _super.title;

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QExeProcessAction(String variable) {
        this(ExeProcessAction.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Picks the inits from the path's position through PathInits.getFor, using INITS for a root
     * path.
     */
    public QExeProcessAction(Path<? extends ExeProcessAction> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExeProcessAction(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExeProcessAction(PathMetadata metadata, PathInits inits) {
        this(ExeProcessAction.class, metadata, inits);
    }

    /**
     * The super call stores the metadata before the nested paths below call forProperty, which
     * builds child metadata under it.
     */
    public QExeProcessAction(Class<? extends ExeProcessAction> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.completedBy = inits.isInitialized("completedBy") ? new QUser(forProperty("completedBy"), inits.get("completedBy")) : null;
        // The nested step path gets the inits stored for exeProcessStep, which limits how deep its
        // own references go.
        this.exeProcessStep = inits.isInitialized("exeProcessStep") ? new QExeProcessStep(forProperty("exeProcessStep"), inits.get("exeProcessStep")) : null;
    }

}
