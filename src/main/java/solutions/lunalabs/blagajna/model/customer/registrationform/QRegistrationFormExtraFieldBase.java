/*
 * Query paths for the shared base of registration form extra fields. They cover an enum path over
 * the CustomerField enum, a reference to a custom field definition, and base-model columns from a
 * QBaseModel view. The customField path is built only when the inits allow it.
 * QRegistrationFormExtraFieldValue constructs this type with its own type, metadata and inits,
 * then reuses these paths as its inherited ones.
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

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.customer.customfields.QCustomField;

/**
 * QRegistrationFormExtraFieldBase is a Querydsl query type for RegistrationFormExtraFieldBase
 */
public class QRegistrationFormExtraFieldBase extends EntityPathBase<RegistrationFormExtraFieldBase> {

    private static final long serialVersionUID = 2133788424L;

    /**
     * With DIRECT2 at a root variable, customField is built; for a nested base path the inits from
     * getFor decide, and customField may be null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QRegistrationFormExtraFieldBase registrationFormExtraFieldBase = new QRegistrationFormExtraFieldBase("registrationFormExtraFieldBase");

    /**
     * Must precede the createdAt, guid, updatedAt and version copies, which read it while fields
     * initialize in textual order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final EnumPath<solutions.lunalabs.hermes.enums.CustomerField> customerField = createEnum("customerField", solutions.lunalabs.hermes.enums.CustomerField.class);

    public final QCustomField customField;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QRegistrationFormExtraFieldBase(String variable) {
        this(RegistrationFormExtraFieldBase.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QRegistrationFormExtraFieldBase(Path<? extends RegistrationFormExtraFieldBase> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QRegistrationFormExtraFieldBase(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QRegistrationFormExtraFieldBase(PathMetadata metadata, PathInits inits) {
        this(RegistrationFormExtraFieldBase.class, metadata, inits);
    }

    /**
     * Accepting any subclass type lets a subclass query type pass its own entity class and
     * metadata here, so these paths carry that subclass and the same path prefix.
     */
    public QRegistrationFormExtraFieldBase(Class<? extends RegistrationFormExtraFieldBase> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // QCustomField needs no inits because it has no single-entity references; the field is
        // null when the inits exclude customField.
        this.customField = inits.isInitialized("customField") ? new QCustomField(forProperty("customField")) : null;
    }

}
