/*
 * Querydsl path type for ProcessAction, used to build type-safe queries and predicates over its
 * fields. Paths for its own fields are created here. Inherited fields reuse the paths of the
 * embedded QProcessCommon, so both refer to the same property. The static processAction instance
 * is the default root alias. The processStep child path is built only when the given PathInits
 * asks for it.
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
 * QProcessAction is a Querydsl query type for ProcessAction
 */
public class QProcessAction extends EntityPathBase<ProcessAction> {

    private static final long serialVersionUID = 1132816343L;

    /**
     * DIRECT2 initializes direct reference paths up to two levels, so the default root gets
     * processStep and processStep's own references.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProcessAction processAction = new QProcessAction("processAction");

    /**
     * Delegate for properties declared on the superclasses; each inherited field below is an alias
     * of one of its paths.
     */
    public final QProcessCommon _super = new QProcessCommon(this);

    public final ComparablePath<java.util.UUID> contextId = createComparable("contextId", java.util.UUID.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final StringPath description = _super.description;

    public final SetPath<ProcessActionDetails, QProcessActionDetails> details = this.<ProcessActionDetails, QProcessActionDetails>createSet("details", ProcessActionDetails.class, QProcessActionDetails.class, PathInits.DIRECT2);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final SetPath<java.util.UUID, ComparablePath<java.util.UUID>> limitToUserGroups = _super.limitToUserGroups;

    //inherited
    public final SetPath<java.util.UUID, ComparablePath<java.util.UUID>> limitToUsers = _super.limitToUsers;

    public final BooleanPath mandatory = createBoolean("mandatory");

    /**
     * Null when the inits used to build this path do not include processStep; navigating through
     * it then throws NullPointerException.
     */
    public final QProcessStep processStep;

    public final NumberPath<Integer> seqNo = createNumber("seqNo", Integer.class);

    //inherited
    public final StringPath title = _super.title;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QProcessAction(String variable) {
        this(ProcessAction.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProcessAction(Path<? extends ProcessAction> path) {
        // For a root path the class-wide INITS apply; for a nested path getFor picks the inits
        // matching that metadata.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProcessAction(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProcessAction(PathMetadata metadata, PathInits inits) {
        this(ProcessAction.class, metadata, inits);
    }

    public QProcessAction(Class<? extends ProcessAction> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passes the nested inits for processStep, so that path decides its own child references
        // from the remaining depth.
        this.processStep = inits.isInitialized("processStep") ? new QProcessStep(forProperty("processStep"), inits.get("processStep")) : null;
    }

}
