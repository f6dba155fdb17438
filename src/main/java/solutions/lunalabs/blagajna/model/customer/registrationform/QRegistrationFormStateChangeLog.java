/*
 * Query paths for state change log rows of registration forms. They cover source and target
 * states, a caller type and caller name, a reference to a user entity, and the form's id as a
 * plain UUID. The user reference is the only path whose presence depends on PathInits, and it is
 * set in the last constructor that all others reach. Base-model columns come from a QBaseModel
 * view declared ahead of the fields that copy it.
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

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QUser;
import solutions.lunalabs.hermes.enums.RegistrationFormState;

/**
 * QRegistrationFormStateChangeLog is a Querydsl query type for RegistrationFormStateChangeLog
 */
public class QRegistrationFormStateChangeLog extends EntityPathBase<RegistrationFormStateChangeLog> {

    private static final long serialVersionUID = -1822424528L;

    /**
     * DIRECT2 at the root builds user and its direct references; beyond that level paths are left
     * null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QRegistrationFormStateChangeLog registrationFormStateChangeLog = new QRegistrationFormStateChangeLog("registrationFormStateChangeLog");

    /**
     * Declared before createdAt, guid, updatedAt and version because those initializers copy its
     * paths in textual order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath callerName = createString("callerName");

    public final EnumPath<solutions.lunalabs.hermes.enums.CallerType> callerType = createEnum("callerType", solutions.lunalabs.hermes.enums.CallerType.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * fromState and toState share the RegistrationFormState enum with QRegistrationForm.state, so
     * one transition is matched by combining them, e.g. fromState.eq(a).and(toState.eq(b)).
     */
    public final EnumPath<RegistrationFormState> fromState = createEnum("fromState", RegistrationFormState.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * The form is referenced by id only, so joining back needs an explicit condition such as
     * registrationFormId.eq(QRegistrationForm.registrationForm.guid).
     */
    public final ComparablePath<java.util.UUID> registrationFormId = createComparable("registrationFormId", java.util.UUID.class);

    public final EnumPath<RegistrationFormState> toState = createEnum("toState", RegistrationFormState.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final QUser user;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QRegistrationFormStateChangeLog(String variable) {
        this(RegistrationFormStateChangeLog.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QRegistrationFormStateChangeLog(Path<? extends RegistrationFormStateChangeLog> path) {
        // getFor gives INITS only to root metadata; a log reached through another path, such as a
        // form's stateChangeLogs, gets the inits chosen for that position, which may leave user
        // null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QRegistrationFormStateChangeLog(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QRegistrationFormStateChangeLog(PathMetadata metadata, PathInits inits) {
        this(RegistrationFormStateChangeLog.class, metadata, inits);
    }

    public QRegistrationFormStateChangeLog(Class<? extends RegistrationFormStateChangeLog> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built with inits.get("user"), so QUser's own references follow the remaining depth; null
        // when user lies outside the inits, making log.user.guid throw NullPointerException.
        this.user = inits.isInitialized("user") ? new QUser(forProperty("user"), inits.get("user")) : null;
    }

}
