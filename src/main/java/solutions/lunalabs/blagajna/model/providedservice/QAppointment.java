/*
 * Typed query paths for Appointment, used to build Querydsl predicates, joins and projections over
 * its columns and associations. Address columns come from a QAddress bound to this same path and
 * are re-exposed under their own names, while appointment-specific columns are created directly on
 * this path. The static appointment instance is the usual root. Every constructor funnels into the
 * three-argument one, which decides per association whether to build a nested path object from the
 * PathInits it receives.
 */
package solutions.lunalabs.blagajna.model.providedservice;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.base.QUser;
import solutions.lunalabs.blagajna.model.common.QAddress;
import solutions.lunalabs.blagajna.model.customer.QCustomer;
import solutions.lunalabs.blagajna.model.pos.QTransaction;
import solutions.lunalabs.blagajna.model.scheduler.QPlannedVisit;
import solutions.lunalabs.blagajna.model.scheduler.QUnregisteredCustomer;
import solutions.lunalabs.hermes.enums.AppointmentStatus;

/**
 * QAppointment is a Querydsl query type for Appointment
 */
public class QAppointment extends EntityPathBase<Appointment> {

    private static final long serialVersionUID = -1327737356L;

    /**
     * DIRECT2 makes a root variable such as appointment build its association paths and, one level
     * further, their association paths. Deeper chains need explicit inits.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QAppointment appointment = new QAppointment("appointment");

    /**
     * Shares this object's metadata, so _super.city and city render the same expression. The
     * inherited fields below are aliases of its paths.
     */
    public final QAddress _super = new QAddress(this);

    public final StringPath apartment = _super.apartment;

    //inherited
    public final NumberPath<Double> apiLat = _super.apiLat;

    //inherited
    public final NumberPath<Double> apiLon = _super.apiLon;

    public final StringPath autoConfirmFailReason = createString("autoConfirmFailReason");

    //inherited
    public final StringPath cadastralNumber = _super.cadastralNumber;

    //inherited
    public final StringPath city = _super.city;

    //inherited
    public final StringPath country = _super.country;

    //inherited
    public final StringPath countryCode = _super.countryCode;

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final QUnregisteredCustomer customer;

    public final NumberPath<Long> finish = createNumber("finish", Long.class);

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    //inherited
    public final StringPath houseNumber = _super.houseNumber;

    //inherited
    public final NumberPath<Double> latitude = _super.latitude;

    //inherited
    public final NumberPath<Double> longitude = _super.longitude;

    public final StringPath notes = createString("notes");

    public final QCustomer persistedCustomer;

    public final QPlannedVisit plannedVisit;

    //inherited
    public final StringPath postCode = _super.postCode;

    //inherited
    public final StringPath propertyNumber = _super.propertyNumber;

    public final QProvidedService providedService;

    public final NumberPath<Long> recommendedStart = createNumber("recommendedStart", Long.class);

    public final StringPath requestedCityForPlace = createString("requestedCityForPlace");

    public final StringPath requestedHouseNumberForPlace = createString("requestedHouseNumberForPlace");

    public final StringPath requestedPostCodeForPlace = createString("requestedPostCodeForPlace");

    public final StringPath requestedStreetForPlace = createString("requestedStreetForPlace");

    /**
     * start, finish and recommendedStart are Long paths, so time-window filters use numeric
     * comparisons such as goe and lt rather than date functions.
     */
    public final NumberPath<Long> start = createNumber("start", Long.class);

    public final EnumPath<AppointmentStatus> status = createEnum("status", AppointmentStatus.class);

    //inherited
    public final StringPath street = _super.street;

    public final QTransaction transaction;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final QUser user;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QAppointment(String variable) {
        this(Appointment.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAppointment(Path<? extends Appointment> path) {
        // PathInits.getFor applies INITS only when the metadata is a root variable. A path nested
        // under another expression gets narrower defaults, so fewer of its associations are built.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAppointment(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAppointment(PathMetadata metadata, PathInits inits) {
        this(Appointment.class, metadata, inits);
    }

    /**
     * Each association field is built only when inits marks it initialized. Otherwise it stays
     * null, and dereferencing it throws NullPointerException.
     */
    public QAppointment(Class<? extends Appointment> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // customer is built from its property path alone, so its nesting follows
        // QUnregisteredCustomer's own defaults. The other five associations receive the nested
        // inits for their property.
        this.customer = inits.isInitialized("customer") ? new QUnregisteredCustomer(forProperty("customer")) : null;
        this.persistedCustomer = inits.isInitialized("persistedCustomer") ? new QCustomer(forProperty("persistedCustomer"), inits.get("persistedCustomer")) : null;
        this.plannedVisit = inits.isInitialized("plannedVisit") ? new QPlannedVisit(forProperty("plannedVisit"), inits.get("plannedVisit")) : null;
        this.providedService = inits.isInitialized("providedService") ? new QProvidedService(forProperty("providedService"), inits.get("providedService")) : null;
        this.transaction = inits.isInitialized("transaction") ? new QTransaction(forProperty("transaction"), inits.get("transaction")) : null;
        this.user = inits.isInitialized("user") ? new QUser(forProperty("user"), inits.get("user")) : null;
    }

}
