/*
 * Typed QueryDSL path for ReservationTemplate. It exposes scheduling numbers, notification flags,
 * three list properties and the anyGroup and place associations for predicates and joins.
 * Constructors chain down to the three-argument one, which hands PathInits to the superclass. It
 * then builds anyGroup and place only if those inits mark them as initialised. The static
 * reservationTemplate instance uses INITS, so both associations exist on it; for other metadata
 * PathInits.getFor decides, and the fields can be null.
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
import solutions.lunalabs.blagajna.model.groups.QAnyGroup;
import solutions.lunalabs.blagajna.model.library.Element;
import solutions.lunalabs.blagajna.model.library.QElement;

public class QReservationTemplate extends EntityPathBase<ReservationTemplate> {

    private static final long serialVersionUID = -660693692L;

    /**
     * Declared ahead of the static instance because static fields initialise in textual order.
     * Otherwise the constructor would receive a null INITS and fail inside isInitialized.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QReservationTemplate reservationTemplate = new QReservationTemplate("reservationTemplate");

    /**
     * Uses the same metadata as this path. It is placed before the inherited fields so they copy
     * real paths instead of reading null.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    public final BooleanPath allowAttendeeSignoff = createBoolean("allowAttendeeSignoff");

    /**
     * Null whenever the inits do not include anyGroup, so dereferencing it on such a path throws
     * NullPointerException.
     */
    public final QAnyGroup anyGroup;

    public final BooleanPath automaticFinishEnabled = createBoolean("automaticFinishEnabled");

    public final NumberPath<Integer> automaticFinishHoursAfterFinish = createNumber("automaticFinishHoursAfterFinish", Integer.class);

    public final BooleanPath automaticFinishMarkAllAsAttended = createBoolean("automaticFinishMarkAllAsAttended");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<Integer> duration = createNumber("duration", Integer.class);

    /**
     * Element paths are QElement, so elements.any() yields a QElement for building conditions on
     * the list's members.
     */
    public final ListPath<Element, QElement> elements = this.<Element, QElement>createList("elements", Element.class, QElement.class, PathInits.DIRECT2);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<Long> latestHepalRemoveAttendeeTime = createNumber("latestHepalRemoveAttendeeTime", Long.class);

    public final BooleanPath limitSignupForListedSubscriptions = createBoolean("limitSignupForListedSubscriptions");

    public final BooleanPath mailNotificationCreated = createBoolean("mailNotificationCreated");

    public final BooleanPath mailNotificationInAdvance = createBoolean("mailNotificationInAdvance");

    public final BooleanPath mailNotificationMove = createBoolean("mailNotificationMove");

    public final NumberPath<Integer> minAttendance = createNumber("minAttendance", Integer.class);

    public final StringPath name = createString("name");

    public final NumberPath<Integer> notificationInAdvanceDays = createNumber("notificationInAdvanceDays", Integer.class);

    public final BooleanPath notifyPeopleInQueue = createBoolean("notifyPeopleInQueue");

    public final QPlace place;

    public final NumberPath<Long> potentialCancellationTime = createNumber("potentialCancellationTime", Long.class);

    /**
     * reservationTypes and subscriptionTypes are both plain string lists, compared element by
     * element through any() or get(index).
     */
    public final ListPath<String, StringPath> reservationTypes = this.<String, StringPath>createList("reservationTypes", String.class, StringPath.class, PathInits.DIRECT2);

    public final BooleanPath smsNotificationCreated = createBoolean("smsNotificationCreated");

    public final BooleanPath smsNotificationInAdvance = createBoolean("smsNotificationInAdvance");

    public final BooleanPath smsNotificationMove = createBoolean("smsNotificationMove");

    public final BooleanPath subscriptionMandatory = createBoolean("subscriptionMandatory");

    public final ListPath<String, StringPath> subscriptionTypes = this.<String, StringPath>createList("subscriptionTypes", String.class, StringPath.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final EnumPath<solutions.lunalabs.hermes.enums.Visibility> visibility = createEnum("visibility", solutions.lunalabs.hermes.enums.Visibility.class);

    public QReservationTemplate(String variable) {
        this(ReservationTemplate.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Keeps the type and metadata of the given path, so an alias made elsewhere is reused.
     */
    public QReservationTemplate(Path<? extends ReservationTemplate> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QReservationTemplate(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    /**
     * Lets a caller supply its own inits instead of the value PathInits.getFor would choose.
     */
    public QReservationTemplate(PathMetadata metadata, PathInits inits) {
        this(ReservationTemplate.class, metadata, inits);
    }

    /**
     * Unlike the QUser paths in QReservation, neither association receives a nested inits value
     * here. Each is built from its property metadata alone.
     */
    public QReservationTemplate(Class<? extends ReservationTemplate> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.anyGroup = inits.isInitialized("anyGroup") ? new QAnyGroup(forProperty("anyGroup")) : null;
        this.place = inits.isInitialized("place") ? new QPlace(forProperty("place")) : null;
    }

}
