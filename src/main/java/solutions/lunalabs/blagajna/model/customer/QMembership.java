/*
 * Provides typed Querydsl paths for Membership, covering its durations, start and finish values,
 * notification flags, identifiers, the base-model columns and two associations, customer and
 * transactionItem. Queries use the static membership instance or a new one with its own variable
 * name. All constructors lead to the three-argument one, which uses a PathInits tree to decide
 * whether to build each association path. Base columns come from a QBaseModel built on this path,
 * so they share its alias.
 */
package solutions.lunalabs.blagajna.model.customer;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QMembership is a Querydsl query type for Membership
 */
public class QMembership extends EntityPathBase<Membership> {

    private static final long serialVersionUID = -1612523529L;

    /**
     * DIRECT2 makes a root instance build customer and transactionItem, each with its own direct
     * associations.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root path; membership self-joins need a separately named instance.
     */
    public static final QMembership membership = new QMembership("membership");

    /**
     * Wraps this path so the inherited fields below resolve to this entity's columns.
     */
    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    public final BooleanPath continueNotifying = createBoolean("continueNotifying");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Null when the constructor's inits omit customer, which can happen on paths nested under
     * other entities.
     */
    public final QCustomer customer;

    /**
     * A separate UUID column next to the customer association; filtering with customerGuid.eq(id)
     * needs no join, while customer.* paths go through the association.
     */
    public final ComparablePath<java.util.UUID> customerGuid = createComparable("customerGuid", java.util.UUID.class);

    public final StringPath customerName = createString("customerName");

    public final NumberPath<Integer> daysLeftNotification = createNumber("daysLeftNotification", Integer.class);

    /**
     * durationDays, durationMonths and durationYears are separate Integer columns; a query cannot
     * treat them as one combined length.
     */
    public final NumberPath<Integer> durationDays = createNumber("durationDays", Integer.class);

    public final NumberPath<Integer> durationMonths = createNumber("durationMonths", Integer.class);

    public final NumberPath<Integer> durationYears = createNumber("durationYears", Integer.class);

    /**
     * Long number path, compared numerically; initialFinish is a separate column of the same kind.
     */
    public final NumberPath<Long> finish = createNumber("finish", Long.class);

    public final BooleanPath finishNotification = createBoolean("finishNotification");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath identification = createString("identification");

    public final NumberPath<Long> initialFinish = createNumber("initialFinish", Long.class);

    public final StringPath number = createString("number");

    public final NumberPath<Long> start = createNumber("start", Long.class);

    /**
     * Lives in another package and, like customer, is null unless the inits include
     * transactionItem.
     */
    public final solutions.lunalabs.blagajna.model.pos.QTransactionItem transactionItem;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final BooleanPath valid = createBoolean("valid");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final BooleanPath wasBought = createBoolean("wasBought");

    public QMembership(String variable) {
        this(Membership.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMembership(Path<? extends Membership> path) {
        // PathInits.getFor returns INITS only for a root path; nested paths get depth-based inits,
        // so either association may be null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMembership(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMembership(PathMetadata metadata, PathInits inits) {
        this(Membership.class, metadata, inits);
    }

    public QMembership(Class<? extends Membership> type, PathMetadata metadata, PathInits inits) {
        // The superclass runs first because forProperty needs this path's metadata to build the
        // child paths.
        super(type, metadata, inits);
        this.customer = inits.isInitialized("customer") ? new QCustomer(forProperty("customer"), inits.get("customer")) : null;
        // Gets the nested inits under "transactionItem", so QTransactionItem builds its own
        // associations to the depth those inits allow.
        this.transactionItem = inits.isInitialized("transactionItem") ? new solutions.lunalabs.blagajna.model.pos.QTransactionItem(forProperty("transactionItem"), inits.get("transactionItem")) : null;
    }

}
