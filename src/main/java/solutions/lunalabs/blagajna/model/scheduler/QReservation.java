/*
 * Typed QueryDSL path for Reservation. It exposes the scalar columns, the list of subscription
 * type strings and four associations (createdBy, user, place, reservationFieldAddress) as child
 * paths for predicates and joins. Every constructor funnels into the last one, which passes a
 * PathInits value to the superclass. That constructor creates each association path only when the
 * value marks it as initialised. Root instances use INITS, so their associations exist, while for
 * other metadata PathInits.getFor picks the setting from where the metadata sits.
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

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QUser;

public class QReservation extends EntityPathBase<Reservation> {

    private static final long serialVersionUID = -2077378902L;

    /**
     * Must be declared before the static reservation instance. Static initializers run in order,
     * and a null INITS would make inits.isInitialized throw during class initialisation.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QReservation reservation = new QReservation("reservation");

    /**
     * Built on this same path, so the inherited createdAt, guid, updatedAt and version below
     * resolve against this alias. It must precede them, since field initializers run top to
     * bottom.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    public final BooleanPath automaticFinishEnabled = createBoolean("automaticFinishEnabled");

    public final NumberPath<Integer> automaticFinishHoursAfterFinish = createNumber("automaticFinishHoursAfterFinish", Integer.class);

    public final BooleanPath automaticFinishMarkAllAsAttended = createBoolean("automaticFinishMarkAllAsAttended");

    public final StringPath closingReason = createString("closingReason");

    public final BooleanPath countIntoWeeklySubLimit = createBoolean("countIntoWeeklySubLimit");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Null when the inits passed in do not cover createdBy. Chained access such as
     * reservation.createdBy.guid then throws NullPointerException.
     */
    public final QUser createdBy;

    public final StringPath creatorMessage = createString("creatorMessage");

    public final NumberPath<Long> finish = createNumber("finish", Long.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath mailNotificationClose = createBoolean("mailNotificationClose");

    public final BooleanPath mailNotificationCreator = createBoolean("mailNotificationCreator");

    public final BooleanPath mailNotificationInAdvance = createBoolean("mailNotificationInAdvance");

    public final BooleanPath mailNotificationMoved = createBoolean("mailNotificationMoved");

    public final BooleanPath mandatorySubscription = createBoolean("mandatorySubscription");

    public final StringPath movingReason = createString("movingReason");

    public final StringPath name = createString("name");

    public final StringPath note = createString("note");

    public final NumberPath<Integer> notificationInAdvance = createNumber("notificationInAdvance", Integer.class);

    public final QPlace place;

    public final NumberPath<Integer> queue = createNumber("queue", Integer.class);

    public final ComparablePath<java.util.UUID> repeatedGroupGuid = createComparable("repeatedGroupGuid", java.util.UUID.class);

    public final QReservationFieldAddress reservationFieldAddress;

    public final BooleanPath smsNotificationClose = createBoolean("smsNotificationClose");

    public final BooleanPath smsNotificationCreator = createBoolean("smsNotificationCreator");

    public final BooleanPath smsNotificationInAdvance = createBoolean("smsNotificationInAdvance");

    public final BooleanPath smsNotificationMoved = createBoolean("smsNotificationMoved");

    public final NumberPath<Long> start = createNumber("start", Long.class);

    /**
     * A collection path. Conditions on its elements go through any() or get(index), each of which
     * gives a StringPath.
     */
    public final ListPath<String, StringPath> subscriptionTypes = this.<String, StringPath>createList("subscriptionTypes", String.class, StringPath.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final QUser user;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final EnumPath<solutions.lunalabs.hermes.enums.Visibility> visibility = createEnum("visibility", solutions.lunalabs.hermes.enums.Visibility.class);

    public QReservation(String variable) {
        this(Reservation.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QReservation(Path<? extends Reservation> path) {
        // Reuses the given path's type and metadata, so a subclass type held by that path is kept
        // rather than forced back to Reservation.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QReservation(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QReservation(PathMetadata metadata, PathInits inits) {
        this(Reservation.class, metadata, inits);
    }

    public QReservation(Class<? extends Reservation> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The two QUser paths receive inits.get(...), so the user's own associations can be set up
        // one level further. By contrast, place and reservationFieldAddress are built from their
        // property metadata alone.
        this.createdBy = inits.isInitialized("createdBy") ? new QUser(forProperty("createdBy"), inits.get("createdBy")) : null;
        this.place = inits.isInitialized("place") ? new QPlace(forProperty("place")) : null;
        this.reservationFieldAddress = inits.isInitialized("reservationFieldAddress") ? new QReservationFieldAddress(forProperty("reservationFieldAddress")) : null;
        this.user = inits.isInitialized("user") ? new QUser(forProperty("user"), inits.get("user")) : null;
    }

}
