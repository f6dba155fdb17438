/*
 * Querydsl query type for SubscriptionContract with two nested entity paths, customer and
 * transactionItem, a list path over its moves, and base properties taken from QBaseModel through
 * _super. The public constructors all pass into the five-argument one, which builds each nested
 * path only when the PathInits allows it. QSubscription and QSubscriptionContractMove each hold a
 * QSubscriptionContract, and the depth in PathInits bounds how far those chains are built.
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
import solutions.lunalabs.blagajna.model.pos.QTransactionItem;

/**
 * QSubscriptionContract is a Querydsl query type for SubscriptionContract
 */
public class QSubscriptionContract extends EntityPathBase<SubscriptionContract> {

    private static final long serialVersionUID = 1033485360L;

    /**
     * Two-level inits. The default instance sets customer and transactionItem and their own nested
     * entity paths, but anything deeper stays null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default instance aliased "subscriptionContract"; a second instance with another variable
     * name is needed to join this entity to itself.
     */
    public static final QSubscriptionContract subscriptionContract = new QSubscriptionContract("subscriptionContract");

    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath continueNotifying = createBoolean("continueNotifying");

    public final StringPath contractNumber = createString("contractNumber");

    /**
     * Shares QBaseModel's path, so it renders under this instance's alias rather than a separate
     * one.
     */
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Null when the inits leave "customer" out. Dereferencing it then throws NullPointerException
     * while the query is being built.
     */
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

    public final NumberPath<Long> initialFinish = createNumber("initialFinish", Long.class);

    /**
     * The element paths of type QSubscriptionContractMove carry their own subscriptionContract
     * path. Predicates such as moves.any().subscriptionContract stay usable because that element
     * is given two-level inits.
     */
    public final ListPath<SubscriptionContractMove, QSubscriptionContractMove> moves = this.<SubscriptionContractMove, QSubscriptionContractMove>createList("moves", SubscriptionContractMove.class, QSubscriptionContractMove.class, PathInits.DIRECT2);

    public final BooleanPath showOnQuickview = createBoolean("showOnQuickview");

    public final NumberPath<Long> start = createNumber("start", Long.class);

    public final StringPath subscriptionType = createString("subscriptionType");

    public final QTransactionItem transactionItem;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final BooleanPath valid = createBoolean("valid");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final BooleanPath wasBought = createBoolean("wasBought");

    public QSubscriptionContract(String variable) {
        this(SubscriptionContract.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSubscriptionContract(Path<? extends SubscriptionContract> path) {
        // Reuses an existing path's type and metadata, with the library choosing the inits from
        // that metadata.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSubscriptionContract(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSubscriptionContract(PathMetadata metadata, PathInits inits) {
        this(SubscriptionContract.class, metadata, inits);
    }

    /**
     * super runs before the nested paths are built, since forProperty needs this instance's
     * metadata to build the child property paths.
     */
    public QSubscriptionContract(Class<? extends SubscriptionContract> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get("customer") hands the remaining depth to QCustomer, so the children of a
        // nested contract go one level less deep.
        this.customer = inits.isInitialized("customer") ? new QCustomer(forProperty("customer"), inits.get("customer")) : null;
        this.transactionItem = inits.isInitialized("transactionItem") ? new QTransactionItem(forProperty("transactionItem"), inits.get("transactionItem")) : null;
    }

}
