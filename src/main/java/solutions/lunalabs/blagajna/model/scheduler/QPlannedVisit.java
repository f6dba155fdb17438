/*
 * Query type for PlannedVisit entities: a reservation extended with per-customer data such as
 * customer, the attended and missingUnjustified flags, comment, status, subscriptionGuid,
 * notification info and two element lists. Reservation-level paths come from _super, a
 * QReservation sharing this object's type, metadata and inits, and the constructor copies them
 * into local final fields. The customer and notifyInfo paths are instead built here, and only when
 * the inits initialise them. All other constructors lead to the three-argument one, which assigns
 * every final field in an order that needs _super first.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.base.QUser;
import solutions.lunalabs.blagajna.model.customer.QCustomer;

/**
 * QPlannedVisit is a Querydsl query type for PlannedVisit
 */
public class QPlannedVisit extends EntityPathBase<PlannedVisit> {

    private static final long serialVersionUID = -296886583L;

    /**
     * Default two-level init depth for nested paths such as customer, used when callers supply no
     * inits.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root for the variable "plannedVisit"; a self-join needs a second instance with its
     * own variable.
     */
    public static final QPlannedVisit plannedVisit = new QPlannedVisit("plannedVisit");

    /**
     * Depends on the constructor arguments, so it and the inherited fields are assigned in the
     * constructor rather than at their declarations.
     */
    public final QReservation _super;

    //inherited
    public final BooleanPath active;

    public final BooleanPath attended = createBoolean("attended");

    //inherited
    public final BooleanPath automaticFinishEnabled;

    //inherited
    public final NumberPath<Integer> automaticFinishHoursAfterFinish;

    //inherited
    public final BooleanPath automaticFinishMarkAllAsAttended;

    //inherited
    public final StringPath closingReason;

    public final StringPath comment = createString("comment");

    //inherited
    public final BooleanPath countIntoWeeklySubLimit;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt;

    //inherited
    public final QUser createdBy;

    //inherited
    public final StringPath creatorMessage;

    /**
     * Null unless the active inits initialise "customer"; a null here makes
     * plannedVisit.customer.x throw NullPointerException, so such queries use an instance with
     * wider inits or a join.
     */
    public final QCustomer customer;

    public final ListPath<solutions.lunalabs.blagajna.model.library.Element, solutions.lunalabs.blagajna.model.library.QElement> elements = this.<solutions.lunalabs.blagajna.model.library.Element, solutions.lunalabs.blagajna.model.library.QElement>createList("elements", solutions.lunalabs.blagajna.model.library.Element.class, solutions.lunalabs.blagajna.model.library.QElement.class, PathInits.DIRECT2);

    /**
     * Kept apart from elements: a second Element list under the property executedElements,
     * filtered independently of the first.
     */
    public final ListPath<solutions.lunalabs.blagajna.model.library.Element, solutions.lunalabs.blagajna.model.library.QElement> executedElements = this.<solutions.lunalabs.blagajna.model.library.Element, solutions.lunalabs.blagajna.model.library.QElement>createList("executedElements", solutions.lunalabs.blagajna.model.library.Element.class, solutions.lunalabs.blagajna.model.library.QElement.class, PathInits.DIRECT2);

    //inherited
    public final NumberPath<Long> finish;

    //inherited
    public final ComparablePath<java.util.UUID> guid;

    //inherited
    public final BooleanPath mailNotificationClose;

    //inherited
    public final BooleanPath mailNotificationCreator;

    //inherited
    public final BooleanPath mailNotificationInAdvance;

    //inherited
    public final BooleanPath mailNotificationMoved;

    //inherited
    public final BooleanPath mandatorySubscription;

    public final BooleanPath missingUnjustified = createBoolean("missingUnjustified");

    //inherited
    public final StringPath movingReason;

    //inherited
    public final StringPath name;

    //inherited
    public final StringPath note;

    //inherited
    public final NumberPath<Integer> notificationInAdvance;

    /**
     * Built only when "notifyInfo" is initialised, and with no inits, since QNotifyInfo has no
     * nested paths.
     */
    public final QNotifyInfo notifyInfo;

    //inherited
    public final QPlace place;

    /**
     * Not created here: the constructor copies it from _super, so it is the reservation's queue
     * path.
     */
    public final NumberPath<Integer> queue;

    //inherited
    public final ComparablePath<java.util.UUID> repeatedGroupGuid;

    //inherited
    public final QReservationFieldAddress reservationFieldAddress;

    public final ListPath<String, StringPath> reservationTypes = this.<String, StringPath>createList("reservationTypes", String.class, StringPath.class, PathInits.DIRECT2);

    //inherited
    public final BooleanPath smsNotificationClose;

    //inherited
    public final BooleanPath smsNotificationCreator;

    //inherited
    public final BooleanPath smsNotificationInAdvance;

    //inherited
    public final BooleanPath smsNotificationMoved;

    //inherited
    public final NumberPath<Long> start;

    public final StringPath status = createString("status");

    public final ComparablePath<java.util.UUID> subscriptionGuid = createComparable("subscriptionGuid", java.util.UUID.class);

    //inherited
    public final ListPath<String, StringPath> subscriptionTypes;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt;

    //inherited
    public final QUser user;

    //inherited
    public final NumberPath<Integer> version;

    //inherited
    public final EnumPath<solutions.lunalabs.hermes.enums.Visibility> visibility;

    public QPlannedVisit(String variable) {
        this(PlannedVisit.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Keeps the given path's runtime type and derives inits from its metadata and INITS through
     * PathInits.getFor.
     */
    public QPlannedVisit(Path<? extends PlannedVisit> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPlannedVisit(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPlannedVisit(PathMetadata metadata, PathInits inits) {
        this(PlannedVisit.class, metadata, inits);
    }

    /**
     * super() and field initialisers such as elements run first, then _super, then the copies.
     * Unlike the copies, customer and notifyInfo come from forProperty on this object rather than
     * from _super.
     */
    public QPlannedVisit(Class<? extends PlannedVisit> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Must precede the copies below; Java rejects reading a blank final before it is assigned.
        this._super = new QReservation(type, metadata, inits);
        this.active = _super.active;
        this.automaticFinishEnabled = _super.automaticFinishEnabled;
        this.automaticFinishHoursAfterFinish = _super.automaticFinishHoursAfterFinish;
        this.automaticFinishMarkAllAsAttended = _super.automaticFinishMarkAllAsAttended;
        this.closingReason = _super.closingReason;
        this.countIntoWeeklySubLimit = _super.countIntoWeeklySubLimit;
        this.createdAt = _super.createdAt;
        this.createdBy = _super.createdBy;
        this.creatorMessage = _super.creatorMessage;
        // inits.get("customer") gives the customer path the sub-inits one level down, so DIRECT2
        // at the root leaves QCustomer one further level of nested paths.
        this.customer = inits.isInitialized("customer") ? new QCustomer(forProperty("customer"), inits.get("customer")) : null;
        this.finish = _super.finish;
        this.guid = _super.guid;
        this.mailNotificationClose = _super.mailNotificationClose;
        this.mailNotificationCreator = _super.mailNotificationCreator;
        this.mailNotificationInAdvance = _super.mailNotificationInAdvance;
        this.mailNotificationMoved = _super.mailNotificationMoved;
        this.mandatorySubscription = _super.mandatorySubscription;
        this.movingReason = _super.movingReason;
        this.name = _super.name;
        this.note = _super.note;
        this.notificationInAdvance = _super.notificationInAdvance;
        this.notifyInfo = inits.isInitialized("notifyInfo") ? new QNotifyInfo(forProperty("notifyInfo")) : null;
        this.place = _super.place;
        // The same path object as _super.queue, so both names render identically in queries.
        this.queue = _super.queue;
        this.repeatedGroupGuid = _super.repeatedGroupGuid;
        this.reservationFieldAddress = _super.reservationFieldAddress;
        this.smsNotificationClose = _super.smsNotificationClose;
        this.smsNotificationCreator = _super.smsNotificationCreator;
        this.smsNotificationInAdvance = _super.smsNotificationInAdvance;
        this.smsNotificationMoved = _super.smsNotificationMoved;
        this.start = _super.start;
        this.subscriptionTypes = _super.subscriptionTypes;
        this.updatedAt = _super.updatedAt;
        this.user = _super.user;
        this.version = _super.version;
        this.visibility = _super.visibility;
    }

}
