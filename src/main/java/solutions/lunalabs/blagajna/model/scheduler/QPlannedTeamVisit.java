/*
 * Query type for PlannedTeamVisit entities, which are reservations. The reservation-level paths
 * come from _super, a QReservation built on the same type, metadata and inits as this object, and
 * the constructor copies each into a local field so queries use one flat set of names. Its own
 * paths cover counters such as attendance, registered, queue, freeSpace and minAttendance, signup
 * rules, notification flags and two lists. Every other constructor leads to the three-argument
 * one, which alone assigns the final fields, and _super must be assigned before any of them reads
 * it.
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

/**
 * QPlannedTeamVisit is a Querydsl query type for PlannedTeamVisit
 */
public class QPlannedTeamVisit extends EntityPathBase<PlannedTeamVisit> {

    private static final long serialVersionUID = -933253268L;

    /**
     * Two-level default init depth for nested paths. The String constructor passes it as is; the
     * path and metadata constructors go through PathInits.getFor.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root instance for the variable "plannedTeamVisit". QAttende builds another one under
     * its own plannedTeamVisit property, rooted at the attendee path.
     */
    public static final QPlannedTeamVisit plannedTeamVisit = new QPlannedTeamVisit("plannedTeamVisit");

    /**
     * A blank final, because it needs the constructor's type, metadata and inits; each inherited
     * field below is likewise left for the constructor to assign.
     */
    public final QReservation _super;

    //inherited
    public final BooleanPath active;

    public final BooleanPath allowAttendeeSignoff = createBoolean("allowAttendeeSignoff");

    public final BooleanPath allowBulkSignupForCustomers = createBoolean("allowBulkSignupForCustomers");

    public final NumberPath<Integer> attendance = createNumber("attendance", Integer.class);

    //inherited
    public final BooleanPath automaticFinishEnabled;

    //inherited
    public final NumberPath<Integer> automaticFinishHoursAfterFinish;

    //inherited
    public final BooleanPath automaticFinishMarkAllAsAttended;

    //inherited
    public final StringPath closingReason;

    //inherited
    public final BooleanPath countIntoWeeklySubLimit;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt;

    //inherited
    public final QUser createdBy;

    //inherited
    public final StringPath creatorMessage;

    /**
     * List path over Element, whose element paths are initialised with DIRECT2; filters on the
     * elements go through any() or a join.
     */
    public final ListPath<solutions.lunalabs.blagajna.model.library.Element, solutions.lunalabs.blagajna.model.library.QElement> elements = this.<solutions.lunalabs.blagajna.model.library.Element, solutions.lunalabs.blagajna.model.library.QElement>createList("elements", solutions.lunalabs.blagajna.model.library.Element.class, solutions.lunalabs.blagajna.model.library.QElement.class, PathInits.DIRECT2);

    //inherited
    public final NumberPath<Long> finish;

    public final NumberPath<Integer> freeSpace = createNumber("freeSpace", Integer.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid;

    public final NumberPath<Long> latestHepalRemoveAttendeeTime = createNumber("latestHepalRemoveAttendeeTime", Long.class);

    public final BooleanPath limitSignupForListedSubscriptions = createBoolean("limitSignupForListedSubscriptions");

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

    public final NumberPath<Integer> minAttendance = createNumber("minAttendance", Integer.class);

    //inherited
    public final StringPath movingReason;

    //inherited
    public final StringPath name;

    //inherited
    public final StringPath note;

    //inherited
    public final NumberPath<Integer> notificationInAdvance;

    public final BooleanPath notificationInAdvanceMailDayPassed = createBoolean("notificationInAdvanceMailDayPassed");

    public final BooleanPath notificationInAdvanceSmsDayPassed = createBoolean("notificationInAdvanceSmsDayPassed");

    public final BooleanPath notifyPeopleInQueue = createBoolean("notifyPeopleInQueue");

    //inherited
    public final QPlace place;

    public final NumberPath<Long> potentialCancellationTime = createNumber("potentialCancellationTime", Long.class);

    public final NumberPath<Integer> queue = createNumber("queue", Integer.class);

    public final NumberPath<Integer> registered = createNumber("registered", Integer.class);

    //inherited
    public final ComparablePath<java.util.UUID> repeatedGroupGuid;

    //inherited
    public final QReservationFieldAddress reservationFieldAddress;

    /**
     * Collection of String paths, so membership tests such as reservationTypes.contains(value)
     * compare against its String elements.
     */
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

    //inherited
    public final ListPath<String, StringPath> subscriptionTypes;

    public final NumberPath<Integer> tempAttendance = createNumber("tempAttendance", Integer.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt;

    //inherited
    public final QUser user;

    //inherited
    public final NumberPath<Integer> version;

    //inherited
    public final EnumPath<solutions.lunalabs.hermes.enums.Visibility> visibility;

    /**
     * Passes INITS unchanged, since a path made from a variable is a root path.
     */
    public QPlannedTeamVisit(String variable) {
        this(PlannedTeamVisit.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Keeps the given path's runtime type, which may be a PlannedTeamVisit subtype, and derives
     * inits from its metadata.
     */
    public QPlannedTeamVisit(Path<? extends PlannedTeamVisit> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPlannedTeamVisit(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPlannedTeamVisit(PathMetadata metadata, PathInits inits) {
        this(PlannedTeamVisit.class, metadata, inits);
    }

    /**
     * super builds this entity path; _super is then a second path object with identical metadata,
     * so _super.start and this.start render as the same property of the same root.
     */
    public QPlannedTeamVisit(Class<? extends PlannedTeamVisit> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Must stay first, because each assignment below reads _super and Java rejects reading a
        // blank final before it is assigned.
        this._super = new QReservation(type, metadata, inits);
        this.active = _super.active;
        this.automaticFinishEnabled = _super.automaticFinishEnabled;
        this.automaticFinishHoursAfterFinish = _super.automaticFinishHoursAfterFinish;
        this.automaticFinishMarkAllAsAttended = _super.automaticFinishMarkAllAsAttended;
        this.closingReason = _super.closingReason;
        this.countIntoWeeklySubLimit = _super.countIntoWeeklySubLimit;
        this.createdAt = _super.createdAt;
        // Entity paths copied here, such as createdBy, user and place, are the very objects
        // QReservation created, so their nesting follows what QReservation does with the same
        // inits.
        this.createdBy = _super.createdBy;
        this.creatorMessage = _super.creatorMessage;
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
        this.place = _super.place;
        this.repeatedGroupGuid = _super.repeatedGroupGuid;
        this.reservationFieldAddress = _super.reservationFieldAddress;
        this.smsNotificationClose = _super.smsNotificationClose;
        this.smsNotificationCreator = _super.smsNotificationCreator;
        this.smsNotificationInAdvance = _super.smsNotificationInAdvance;
        this.smsNotificationMoved = _super.smsNotificationMoved;
        this.start = _super.start;
        // subscriptionTypes comes from the reservation view, while reservationTypes is created by
        // this class's own createList.
        this.subscriptionTypes = _super.subscriptionTypes;
        this.updatedAt = _super.updatedAt;
        this.user = _super.user;
        this.version = _super.version;
        this.visibility = _super.visibility;
    }

}
