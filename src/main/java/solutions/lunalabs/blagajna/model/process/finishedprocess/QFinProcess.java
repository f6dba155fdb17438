/*
 * Querydsl metamodel for the FinProcess entity, in which each public field is a typed path naming
 * one property, used to build type-checked queries and predicates. Inherited BaseModel properties
 * are reached through _super and re-exposed under their own names. The one User association is
 * built in the last constructor according to a PathInits tree. The actions set yields
 * QFinProcessAction element paths, and those point back to QFinProcess.
 */
package solutions.lunalabs.blagajna.model.process.finishedprocess;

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

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QUser;

/**
 * QFinProcess is a Querydsl query type for FinProcess
 */
public class QFinProcess extends EntityPathBase<FinProcess> {

    /**
     * Fixed so that serialized path objects stay compatible while the class shape is unchanged.
     */
    private static final long serialVersionUID = 959036323L;

    /**
     * DIRECT2 initializes association paths up to two levels below a root, which bounds
     * construction through the FinProcess and FinProcessAction cycle.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance with the alias finProcess; a query that refers to the entity twice
     * needs a separately named instance.
     */
    public static final QFinProcess finProcess = new QFinProcess("finProcess");

    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<java.util.UUID> exeProcessId = createComparable("exeProcessId", java.util.UUID.class);

    public final NumberPath<Long> finished = createNumber("finished", Long.class);

    public final SetPath<FinProcessAction, QFinProcessAction> finProcessActions = this.<FinProcessAction, QFinProcessAction>createSet("finProcessActions", FinProcessAction.class, QFinProcessAction.class, PathInits.DIRECT2);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final ComparablePath<java.util.UUID> modelId = createComparable("modelId", java.util.UUID.class);

    public final NumberPath<Integer> modelVersion = createNumber("modelVersion", Integer.class);

    public final StringPath name = createString("name");

    public final NumberPath<Integer> sequence = createNumber("sequence", Integer.class);

    public final NumberPath<Long> started = createNumber("started", Long.class);

    public final ComparablePath<java.util.UUID> startedByTriggerForDataEntityId = createComparable("startedByTriggerForDataEntityId", java.util.UUID.class);

    public final ComparablePath<java.util.UUID> startedByTriggerForRowEntryId = createComparable("startedByTriggerForRowEntryId", java.util.UUID.class);

    public final StringPath title = createString("title");

    public final EnumPath<solutions.lunalabs.hermes.enums.TriggerType> triggerType = createEnum("triggerType", solutions.lunalabs.hermes.enums.TriggerType.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final QUser userFinisher;

    /**
     * Plain string properties of the entity itself, so they can be queried without joining through
     * userFinisher.
     */
    public final StringPath userFinisherFirstName = createString("userFinisherFirstName");

    public final StringPath userFinisherLastName = createString("userFinisherLastName");

    public final StringPath userFinisherUsername = createString("userFinisherUsername");

    public final NumberPath<Integer> version = _super.version;

    public QFinProcess(String variable) {
        this(FinProcess.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wraps an existing path and keeps its runtime type and metadata; the inits are derived from
     * that metadata, with INITS as the default for a root.
     */
    public QFinProcess(Path<? extends FinProcess> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QFinProcess(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QFinProcess(PathMetadata metadata, PathInits inits) {
        this(FinProcess.class, metadata, inits);
    }

    public QFinProcess(Class<? extends FinProcess> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Null unless the inits tree includes userFinisher, so navigating through it from an
        // instance that was initialized less deeply throws a NullPointerException.
        this.userFinisher = inits.isInitialized("userFinisher") ? new QUser(forProperty("userFinisher"), inits.get("userFinisher")) : null;
    }

}
