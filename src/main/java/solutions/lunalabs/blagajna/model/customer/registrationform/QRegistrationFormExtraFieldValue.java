/*
 * Query paths for extra field values on a registration form. They combine the inherited
 * extra-field paths with a value string, a link id and a registrationForm reference. Unlike the
 * other types here, the superclass view is created inside the constructor with the same type,
 * metadata and inits, because the inherited customField depends on those inits. The inherited
 * paths are therefore final fields assigned there rather than at declaration, and every other
 * constructor reaches that one.
 */
package solutions.lunalabs.blagajna.model.customer.registrationform;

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

import solutions.lunalabs.blagajna.model.customer.customfields.QCustomField;

/**
 * QRegistrationFormExtraFieldValue is a Querydsl query type for RegistrationFormExtraFieldValue
 */
public class QRegistrationFormExtraFieldValue extends EntityPathBase<RegistrationFormExtraFieldValue> {

    private static final long serialVersionUID = 1741395994L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QRegistrationFormExtraFieldValue registrationFormExtraFieldValue = new QRegistrationFormExtraFieldValue("registrationFormExtraFieldValue");

    /**
     * Left unassigned at declaration because it needs the constructor's inits, so that its
     * customField is built to the same depth as this path.
     */
    public final QRegistrationFormExtraFieldBase _super;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt;

    //inherited
    public final EnumPath<solutions.lunalabs.hermes.enums.CustomerField> customerField;

    //inherited
    public final QCustomField customField;

    //inherited
    public final ComparablePath<java.util.UUID> guid;

    /**
     * From the root, DIRECT2 builds the form with nested inits that create its own references,
     * such as customer, but leave the references below those null.
     */
    public final QRegistrationForm registrationForm;

    /**
     * A plain UUID path, filtered with eq on an id rather than navigated like the registrationForm
     * reference.
     */
    public final ComparablePath<java.util.UUID> registrationFormExtraFieldId = createComparable("registrationFormExtraFieldId", java.util.UUID.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt;

    public final StringPath value = createString("value");

    //inherited
    public final NumberPath<Integer> version;

    public QRegistrationFormExtraFieldValue(String variable) {
        this(RegistrationFormExtraFieldValue.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QRegistrationFormExtraFieldValue(Path<? extends RegistrationFormExtraFieldValue> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QRegistrationFormExtraFieldValue(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QRegistrationFormExtraFieldValue(PathMetadata metadata, PathInits inits) {
        this(RegistrationFormExtraFieldValue.class, metadata, inits);
    }

    public QRegistrationFormExtraFieldValue(Class<? extends RegistrationFormExtraFieldValue> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Shares this path's metadata, so _super.guid renders exactly like guid on this object; it
        // must be created before the copies below, which would otherwise read a null _super.
        this._super = new QRegistrationFormExtraFieldBase(type, metadata, inits);
        this.createdAt = _super.createdAt;
        this.customerField = _super.customerField;
        // Null whenever the base was built without customField in its inits, and this copy is then
        // null as well.
        this.customField = _super.customField;
        this.guid = _super.guid;
        // Trace from the static root: DIRECT2 makes isInitialized true here, and inits.get passes
        // one level, so registrationFormExtraFieldValue.registrationForm.customer exists while its
        // own references stay null.
        this.registrationForm = inits.isInitialized("registrationForm") ? new QRegistrationForm(forProperty("registrationForm"), inits.get("registrationForm")) : null;
        this.updatedAt = _super.updatedAt;
        this.version = _super.version;
    }

}
