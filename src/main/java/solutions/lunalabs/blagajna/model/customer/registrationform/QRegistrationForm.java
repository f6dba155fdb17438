/*
 * Models the registration form entity as Querydsl paths. Address columns are taken from a QAddress
 * view of the same path, alongside the form's own contact, state and confirmation columns and list
 * paths to extra field values and state change logs. The four single-entity references,
 * confirmedBy, customer, formType and transaction, are built in the last constructor. Each is
 * built only when the PathInits in effect cover it, and each receives the nested inits for its own
 * references. The other constructors only choose the type, metadata and inits before delegating
 * there.
 */
package solutions.lunalabs.blagajna.model.customer.registrationform;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.base.QUser;
import solutions.lunalabs.blagajna.model.common.QAddress;
import solutions.lunalabs.blagajna.model.customer.QCustomer;
import solutions.lunalabs.blagajna.model.pos.QTransaction;
import solutions.lunalabs.hermes.enums.RegistrationFormState;

/**
 * QRegistrationForm is a Querydsl query type for RegistrationForm
 */
public class QRegistrationForm extends EntityPathBase<RegistrationForm> {

    private static final long serialVersionUID = 2089922797L;

    /**
     * From the root registrationForm, DIRECT2 builds the four references and their direct
     * references; one step further they stay null, which bounds how many path objects creating the
     * static instance produces.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QRegistrationForm registrationForm = new QRegistrationForm("registrationForm");

    /**
     * A QAddress view rather than QBaseModel, so address columns and base columns such as guid and
     * version both resolve through it; it must be declared before the inherited fields that copy
     * from it.
     */
    public final QAddress _super = new QAddress(this);

    //inherited
    public final StringPath apartment = _super.apartment;

    //inherited
    public final NumberPath<Double> apiLat = _super.apiLat;

    //inherited
    public final NumberPath<Double> apiLon = _super.apiLon;

    //inherited
    public final StringPath cadastralNumber = _super.cadastralNumber;

    //inherited
    public final StringPath city = _super.city;

    public final DateTimePath<java.time.ZonedDateTime> confirmedAt = createDateTime("confirmedAt", java.time.ZonedDateTime.class);

    /**
     * Final but assigned in the constructor rather than at declaration, because whether it exists
     * depends on the inits argument; the same holds for customer, formType and transaction.
     */
    public final QUser confirmedBy;

    //inherited
    public final StringPath country = _super.country;

    //inherited
    public final StringPath countryCode = _super.countryCode;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QCustomer customer;

    public final StringPath email = createString("email");

    /**
     * Element paths made from this list, e.g. via any(), are created with DIRECT2, so an element's
     * registrationForm and customField references are built instead of null.
     */
    public final ListPath<RegistrationFormExtraFieldValue, QRegistrationFormExtraFieldValue> extraFieldValues = this.<RegistrationFormExtraFieldValue, QRegistrationFormExtraFieldValue>createList("extraFieldValues", RegistrationFormExtraFieldValue.class, QRegistrationFormExtraFieldValue.class, PathInits.DIRECT2);

    public final StringPath firstName = createString("firstName");

    public final QRegistrationFormType formType;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final StringPath houseNumber = _super.houseNumber;

    public final StringPath lastName = createString("lastName");

    //inherited
    public final NumberPath<Double> latitude = _super.latitude;

    //inherited
    public final NumberPath<Double> longitude = _super.longitude;

    public final EnumPath<solutions.lunalabs.hermes.enums.RegistrationFormMethod> method = createEnum("method", solutions.lunalabs.hermes.enums.RegistrationFormMethod.class);

    public final StringPath phone = createString("phone");

    //inherited
    public final StringPath postCode = _super.postCode;

    //inherited
    public final StringPath propertyNumber = _super.propertyNumber;

    /**
     * The current state is a single column here, while transitions are separate rows reached
     * through stateChangeLogs, each carrying fromState and toState of the same enum.
     */
    public final EnumPath<RegistrationFormState> state = createEnum("state", RegistrationFormState.class);

    public final ListPath<RegistrationFormStateChangeLog, QRegistrationFormStateChangeLog> stateChangeLogs = this.<RegistrationFormStateChangeLog, QRegistrationFormStateChangeLog>createList("stateChangeLogs", RegistrationFormStateChangeLog.class, QRegistrationFormStateChangeLog.class, PathInits.DIRECT2);

    //inherited
    public final StringPath street = _super.street;

    public final QTransaction transaction;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QRegistrationForm(String variable) {
        this(RegistrationForm.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QRegistrationForm(Path<? extends RegistrationForm> path) {
        // Full INITS apply only when the metadata is a root variable; a form reached from another
        // entity gets a shallower setting from getFor, so some of its references may be null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QRegistrationForm(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QRegistrationForm(PathMetadata metadata, PathInits inits) {
        this(RegistrationForm.class, metadata, inits);
    }

    public QRegistrationForm(Class<? extends RegistrationForm> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get hands over the sub-inits for this property: with DIRECT2 at the root, the
        // QUser here gets its direct references built but none of theirs, and the same depth rule
        // governs the three lines below.
        this.confirmedBy = inits.isInitialized("confirmedBy") ? new QUser(forProperty("confirmedBy"), inits.get("confirmedBy")) : null;
        this.customer = inits.isInitialized("customer") ? new QCustomer(forProperty("customer"), inits.get("customer")) : null;
        this.formType = inits.isInitialized("formType") ? new QRegistrationFormType(forProperty("formType"), inits.get("formType")) : null;
        // A reference left uninitialized is null, so an expression through it such as
        // form.transaction.guid throws NullPointerException instead of yielding a path.
        this.transaction = inits.isInitialized("transaction") ? new QTransaction(forProperty("transaction"), inits.get("transaction")) : null;
    }

}
