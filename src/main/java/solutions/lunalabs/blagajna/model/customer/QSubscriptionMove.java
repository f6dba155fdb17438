/*
 * Querydsl query type for SubscriptionMove, recording org and new count, start and finish values,
 * a comment and the editor's name, with nested editor and subscription paths. Base properties come
 * through _super. The public constructors all pass into the five-argument one, which sets a nested
 * path only when the PathInits includes it. With the default two-level inits,
 * subscriptionMove.subscription.customer is set, while entity paths below it are null.
 */
package solutions.lunalabs.blagajna.model.customer;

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
import solutions.lunalabs.blagajna.model.base.QUser;

/**
 * QSubscriptionMove is a Querydsl query type for SubscriptionMove
 */
public class QSubscriptionMove extends EntityPathBase<SubscriptionMove> {

    private static final long serialVersionUID = -311024145L;

    /**
     * Two-level inits for the static instance. Deeper chains, for example through
     * subscription.subscriptionContract into its customer, need wider inits.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QSubscriptionMove subscriptionMove = new QSubscriptionMove("subscriptionMove");

    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath comment = createString("comment");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Stays null when the inits leave out "editor", and calling its fields then throws
     * NullPointerException.
     */
    public final QUser editor;

    public final StringPath editorName = createString("editorName");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * newCount and orgCount are Integer paths, so newCount.subtract(orgCount) gives the change in
     * count for each move row.
     */
    public final NumberPath<Integer> newCount = createNumber("newCount", Integer.class);

    public final NumberPath<Long> newFinish = createNumber("newFinish", Long.class);

    public final NumberPath<Long> newStart = createNumber("newStart", Long.class);

    public final NumberPath<Integer> orgCount = createNumber("orgCount", Integer.class);

    public final NumberPath<Long> orgFinish = createNumber("orgFinish", Long.class);

    public final NumberPath<Long> orgStart = createNumber("orgStart", Long.class);

    /**
     * A nested QSubscription built from the remaining inits depth, so its own nested paths reach
     * one level less deep.
     */
    public final QSubscription subscription;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSubscriptionMove(String variable) {
        // A root variable always receives the class-wide INITS, so the default instance has editor
        // and subscription set.
        this(SubscriptionMove.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSubscriptionMove(Path<? extends SubscriptionMove> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSubscriptionMove(PathMetadata metadata) {
        // The library chooses the inits from the metadata, with INITS used when the metadata is a
        // root variable.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSubscriptionMove(PathMetadata metadata, PathInits inits) {
        this(SubscriptionMove.class, metadata, inits);
    }

    /**
     * super must run first, because forProperty builds the child metadata from this instance's
     * path.
     */
    public QSubscriptionMove(Class<? extends SubscriptionMove> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.editor = inits.isInitialized("editor") ? new QUser(forProperty("editor"), inits.get("editor")) : null;
        // inits.get("subscription") limits how far the nested QSubscription goes on building its
        // creator, customer, contract and transaction item paths.
        this.subscription = inits.isInitialized("subscription") ? new QSubscription(forProperty("subscription"), inits.get("subscription")) : null;
    }

}
