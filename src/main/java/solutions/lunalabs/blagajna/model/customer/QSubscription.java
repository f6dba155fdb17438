/*
 * Querydsl query type for Subscription, combining scalar paths, a list path over its moves and
 * four nested entity paths: creator, customer, subscriptionContract and transactionItem. Base
 * properties come through a QBaseModel view held in _super, and each one is mirrored as a field of
 * this class. Every public constructor passes into the five-argument constructor. That constructor
 * builds each nested entity path only when the PathInits value says to, and leaves the path null
 * otherwise, which keeps chains like subscription to contract to customer finite.
 */
package solutions.lunalabs.blagajna.model.customer;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QUser;
import solutions.lunalabs.blagajna.model.pos.QTransactionItem;

/**
 * QSubscription is a Querydsl query type for Subscription
 */
public class QSubscription extends EntityPathBase<Subscription> {

    /**
     * Serialization version of this path class. Changing it makes instances serialized under the
     * old value fail to deserialize.
     */
    private static final long serialVersionUID = 671622398L;

    /**
     * DIRECT2 is the two-level pattern, so the default instance builds the four nested paths and
     * their own nested entity paths. A third level, such as subscription.customer.x.y where y is
     * an entity, stays null and throws NullPointerException when dereferenced, unless a wider
     * PathInits is passed in.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QSubscription subscription = new QSubscription("subscription");

    /**
     * Built over this same instance, so base paths taken from it render with this alias, for
     * example subscription.createdAt.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath anySubscription = createBoolean("anySubscription");

    public final BooleanPath continueNotifying = createBoolean("continueNotifying");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Null unless the given inits include "creator". Code that builds its own inits must include
     * it before navigating into creator fields.
     */
    public final QUser creator;

    public final ComparablePath<java.util.UUID> creatorGuid = createComparable("creatorGuid", java.util.UUID.class);

    public final StringPath creatorName = createString("creatorName");

    public final NumberPath<Integer> currentCount = createNumber("currentCount", Integer.class);

    public final QCustomer customer;

    public final ComparablePath<java.util.UUID> customerGuid = createComparable("customerGuid", java.util.UUID.class);

    public final StringPath customerName = createString("customerName");

    public final NumberPath<Integer> daysLeftNotification = createNumber("daysLeftNotification", Integer.class);

    public final NumberPath<Integer> durationDays = createNumber("durationDays", Integer.class);

    public final NumberPath<Integer> durationMonths = createNumber("durationMonths", Integer.class);

    public final NumberPath<Integer> durationYears = createNumber("durationYears", Integer.class);

    public final NumberPath<Long> finish = createNumber("finish", Long.class);

    public final BooleanPath finishNotification = createBoolean("finishNotification");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<Integer> initialCount = createNumber("initialCount", Integer.class);

    public final NumberPath<Long> initialFinish = createNumber("initialFinish", Long.class);

    public final NumberPath<Integer> limitVisitsPerWeek = createNumber("limitVisitsPerWeek", Integer.class);

    /**
     * Collection path over the moves. Each element uses a QSubscriptionMove with two-level inits,
     * so subscription.moves.any().editor can be navigated inside a predicate.
     */
    public final ListPath<SubscriptionMove, QSubscriptionMove> moves = this.<SubscriptionMove, QSubscriptionMove>createList("moves", SubscriptionMove.class, QSubscriptionMove.class, PathInits.DIRECT2);

    public final BooleanPath sameSubscription = createBoolean("sameSubscription");

    public final BooleanPath showOnQuickview = createBoolean("showOnQuickview");

    public final NumberPath<Long> start = createNumber("start", Long.class);

    public final QSubscriptionContract subscriptionContract;

    public final QTransactionItem transactionItem;

    public final StringPath type = createString("type");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final BooleanPath valid = createBoolean("valid");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Integer> visitLeftNotification = createNumber("visitLeftNotification", Integer.class);

    public final BooleanPath wasBought = createBoolean("wasBought");

    public QSubscription(String variable) {
        // A fresh root variable always gets the class-wide INITS, so the default subscription
        // instance has its nested paths set.
        this(Subscription.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSubscription(Path<? extends Subscription> path) {
        // The library chooses the inits from the given path's metadata, using INITS when that
        // metadata is a root variable.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSubscription(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSubscription(PathMetadata metadata, PathInits inits) {
        this(Subscription.class, metadata, inits);
    }

    /**
     * super must run first, because forProperty builds each child's metadata from this instance's
     * own metadata.
     */
    public QSubscription(Class<? extends Subscription> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get("creator") passes the remaining depth to QUser, and that is how the two-level
        // limit spreads down the chain.
        this.creator = inits.isInitialized("creator") ? new QUser(forProperty("creator"), inits.get("creator")) : null;
        this.customer = inits.isInitialized("customer") ? new QCustomer(forProperty("customer"), inits.get("customer")) : null;
        // QSubscriptionContract applies the same rule again, so with the default inits its own
        // customer and transactionItem paths are set one level deeper.
        this.subscriptionContract = inits.isInitialized("subscriptionContract") ? new QSubscriptionContract(forProperty("subscriptionContract"), inits.get("subscriptionContract")) : null;
        this.transactionItem = inits.isInitialized("transactionItem") ? new QTransactionItem(forProperty("transactionItem"), inits.get("transactionItem")) : null;
    }

}
