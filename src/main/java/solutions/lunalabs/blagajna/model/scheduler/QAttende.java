/*
 * Query type for Attende entities. Each public field is a typed path that Querydsl uses to build
 * predicates, ordering and projections over one property, rooted at the variable or parent path
 * given to a constructor. Base-model properties come from _super, a QBaseModel view on this same
 * path, and are re-exposed as local fields. Paths to other entities (customer, employee,
 * notifyInfo, plannedTeamVisit) are built only as far as the PathInits allow and are left null
 * otherwise. Every constructor ends in the three-argument one, which assigns those four fields.
 */
package solutions.lunalabs.blagajna.model.scheduler;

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
import solutions.lunalabs.blagajna.model.customer.QCustomer;
import solutions.lunalabs.blagajna.model.employee.basic.QEmployee;

/**
 * QAttende is a Querydsl query type for Attende
 */
public class QAttende extends EntityPathBase<Attende> {

    private static final long serialVersionUID = 428959465L;

    /**
     * Initialises nested entity paths two levels deep. The String constructor uses it directly;
     * the path and metadata constructors pass it through PathInits.getFor together with the
     * metadata.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default instance rooted at the variable "attende". A query that needs two independent
     * aliases of this type, such as a self-join, creates a second instance with a different
     * variable name.
     */
    public static final QAttende attende = new QAttende("attende");

    /**
     * Built from this, so the base-model paths share this object's root. It is declared before the
     * inherited fields because field initialisers run top to bottom and those fields read _super.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath attended = createBoolean("attended");

    public final StringPath comment = createString("comment");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Null when the active inits do not initialise "customer"; dereferencing it then throws
     * NullPointerException, so deeper navigation needs an instance built with wider inits or a
     * join.
     */
    public final QCustomer customer;

    public final ListPath<solutions.lunalabs.blagajna.model.library.Element, solutions.lunalabs.blagajna.model.library.QElement> elements = this.<solutions.lunalabs.blagajna.model.library.Element, solutions.lunalabs.blagajna.model.library.QElement>createList("elements", solutions.lunalabs.blagajna.model.library.Element.class, solutions.lunalabs.blagajna.model.library.QElement.class, PathInits.DIRECT2);

    public final QEmployee employee;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath missingUnjustified = createBoolean("missingUnjustified");

    public final QNotifyInfo notifyInfo;

    public final QPlannedTeamVisit plannedTeamVisit;

    public final NumberPath<Long> registered = createNumber("registered", Long.class);

    public final NumberPath<Integer> sequence = createNumber("sequence", Integer.class);

    public final ComparablePath<java.util.UUID> subscriptionGuid = createComparable("subscriptionGuid", java.util.UUID.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QAttende(String variable) {
        this(Attende.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAttende(Path<? extends Attende> path) {
        // Reuses the type and metadata of an existing path, so the new object stands for the same
        // expression, possibly for a subtype of Attende.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAttende(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAttende(PathMetadata metadata, PathInits inits) {
        this(Attende.class, metadata, inits);
    }

    public QAttende(Class<? extends Attende> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each nested entity path gets its own sub-inits from inits.get, so the depth allowed by
        // DIRECT2 drops by one level at each step down.
        this.customer = inits.isInitialized("customer") ? new QCustomer(forProperty("customer"), inits.get("customer")) : null;
        this.employee = inits.isInitialized("employee") ? new QEmployee(forProperty("employee"), inits.get("employee")) : null;
        // NotifyInfo paths take no inits, since QNotifyInfo has no nested entity paths of its own.
        this.notifyInfo = inits.isInitialized("notifyInfo") ? new QNotifyInfo(forProperty("notifyInfo")) : null;
        this.plannedTeamVisit = inits.isInitialized("plannedTeamVisit") ? new QPlannedTeamVisit(forProperty("plannedTeamVisit"), inits.get("plannedTeamVisit")) : null;
    }

}
