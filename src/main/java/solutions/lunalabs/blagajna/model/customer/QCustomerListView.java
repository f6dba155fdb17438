/*
 * Provides typed Querydsl paths for the CustomerListView entity, a flat customer record that adds
 * membership, subscription, notification and list-valued columns to the person fields. Queries use
 * the static customerListView instance or a new instance with its own variable name. Person
 * columns are taken from a QPerson built over this path, so address, contact and base fields
 * resolve against this entity. No association field needs initialising, so the constructors pass
 * no PathInits and every field is ready as soon as the object exists.
 */
package solutions.lunalabs.blagajna.model.customer;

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

import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.blagajna.model.customer.customfields.QObjectCustomField;
import solutions.lunalabs.blagajna.model.generic.data.NativeRowEntry;
import solutions.lunalabs.blagajna.model.generic.data.QNativeRowEntry;

/**
 * QCustomerListView is a Querydsl query type for CustomerListView
 */
public class QCustomerListView extends EntityPathBase<CustomerListView> {

    private static final long serialVersionUID = 1506933186L;

    /**
     * Default root path; a query needing two copies of the view must create a second instance with
     * a different variable name.
     */
    public static final QCustomerListView customerListView = new QCustomerListView("customerListView");

    /**
     * Built on this path, so every field marked inherited below is a property of this entity and
     * shares its alias.
     */
    public final solutions.lunalabs.blagajna.model.common.QPerson _super = new solutions.lunalabs.blagajna.model.common.QPerson(this);

    //inherited
    public final BooleanPath active = _super.active;

    public final BooleanPath activeSubscription = createBoolean("activeSubscription");

    //inherited
    public final StringPath apartment = _super.apartment;

    //inherited
    public final NumberPath<Double> apiLat = _super.apiLat;

    //inherited
    public final NumberPath<Double> apiLon = _super.apiLon;

    /**
     * Stored as a Long number path, so comparisons and ranges on it are numeric rather than date
     * operations.
     */
    public final NumberPath<Long> birthDay = createNumber("birthDay", Long.class);

    //inherited
    public final StringPath cadastralNumber = _super.cadastralNumber;

    //inherited
    public final StringPath city = _super.city;

    /**
     * Long number path like the other time-like columns here, compared numerically.
     */
    public final NumberPath<Long> connectedToHepalAt = createNumber("connectedToHepalAt", Long.class);

    //inherited
    public final StringPath country = _super.country;

    //inherited
    public final StringPath countryCode = _super.countryCode;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final StringPath davcna = _super.davcna;

    public final StringPath f4gCode = createString("f4gCode");

    //inherited
    public final StringPath firstName = _super.firstName;

    public final NumberPath<Long> gdprAccepted = createNumber("gdprAccepted", Long.class);

    //inherited
    public final EnumPath<solutions.lunalabs.hermes.enums.Gender> gender = _super.gender;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * hasActiveMembership, hasActiveSubscription and hasActiveSubscriptionContract are independent
     * boolean columns; filtering on one does not constrain the others.
     */
    public final BooleanPath hasActiveMembership = createBoolean("hasActiveMembership");

    public final BooleanPath hasActiveSubscription = createBoolean("hasActiveSubscription");

    public final BooleanPath hasActiveSubscriptionContract = createBoolean("hasActiveSubscriptionContract");

    public final StringPath hepalLastname = createString("hepalLastname");

    public final StringPath hepalName = createString("hepalName");

    //inherited
    public final StringPath houseNumber = _super.houseNumber;

    public final StringPath identification = createString("identification");

    //inherited
    public final StringPath kontakt1 = _super.kontakt1;

    //inherited
    public final StringPath kontakt2 = _super.kontakt2;

    //inherited
    public final StringPath lastName = _super.lastName;

    //inherited
    public final NumberPath<Double> latitude = _super.latitude;

    //inherited
    public final NumberPath<Double> longitude = _super.longitude;

    //inherited
    public final StringPath mail = _super.mail;

    /**
     * membershipStart and membershipFinish are Long paths, so a window check is built from numeric
     * loe and goe comparisons.
     */
    public final NumberPath<Long> membershipFinish = createNumber("membershipFinish", Long.class);

    public final StringPath membershipIdentification = createString("membershipIdentification");

    public final NumberPath<Long> membershipStart = createNumber("membershipStart", Long.class);

    /**
     * Each element is a QNativeRowEntry built with DIRECT2 inits, so its own associations are set
     * up two levels deep when the list is accessed through any() or get().
     */
    public final ListPath<NativeRowEntry, QNativeRowEntry> nativeRowEntries = this.<NativeRowEntry, QNativeRowEntry>createList("nativeRowEntries", NativeRowEntry.class, QNativeRowEntry.class, PathInits.DIRECT2);

    public final BooleanPath notificationEmail = createBoolean("notificationEmail");

    public final BooleanPath notificationSms = createBoolean("notificationSms");

    /**
     * Element paths are QObjectCustomField instances initialised with DIRECT2, like
     * nativeRowEntries.
     */
    public final ListPath<ObjectCustomField, QObjectCustomField> objectCustomFields = this.<ObjectCustomField, QObjectCustomField>createList("objectCustomFields", ObjectCustomField.class, QObjectCustomField.class, PathInits.DIRECT2);

    //inherited
    public final StringPath postCode = _super.postCode;

    //inherited
    public final StringPath propertyNumber = _super.propertyNumber;

    /**
     * A collection of plain strings; elements are exposed as StringPath, so conditions such as
     * reservationTypes.contains(value) or any().eq(value) apply.
     */
    public final ListPath<String, StringPath> reservationTypes = this.<String, StringPath>createList("reservationTypes", String.class, StringPath.class, PathInits.DIRECT2);

    public final NumberPath<Integer> sequenceNo = createNumber("sequenceNo", Integer.class);

    /**
     * Elements are QCustomerStatus paths, which lets a query filter on status columns such as
     * active or name through any().
     */
    public final ListPath<solutions.lunalabs.blagajna.model.customer.CustomerStatus, QCustomerStatus> statuses = this.<solutions.lunalabs.blagajna.model.customer.CustomerStatus, QCustomerStatus>createList("statuses", solutions.lunalabs.blagajna.model.customer.CustomerStatus.class, QCustomerStatus.class, PathInits.DIRECT2);

    /**
     * A single string column separate from the statuses list, so it is not derived from that list
     * inside queries.
     */
    public final StringPath statusString = createString("statusString");

    //inherited
    public final StringPath street = _super.street;

    //inherited
    public final StringPath telefon = _super.telefon;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QCustomerListView(String variable) {
        // Without a PathInits argument the superclass uses its default inits, which is sufficient
        // because the class holds no eagerly built association paths.
        super(CustomerListView.class, PathMetadataFactory.forVariable(variable));
    }

    public QCustomerListView(Path<? extends CustomerListView> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCustomerListView(PathMetadata metadata) {
        super(CustomerListView.class, metadata);
    }

}
