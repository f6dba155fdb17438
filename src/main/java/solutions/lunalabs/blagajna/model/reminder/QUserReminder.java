/*
 * Querydsl query type for UserReminder, used to build type-safe query predicates and paths over
 * that entity. The inherited fields (createdAt, guid, updatedAt, version) are taken from a
 * QBaseModel bound to this same path, so they resolve against the UserReminder alias. The reminder
 * path is a nested QReminder that is created only when the path-init settings allow it. All
 * constructors funnel into the three-argument one, which sets up that nested path.
 */
package solutions.lunalabs.blagajna.model.reminder;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QUserReminder is a Querydsl query type for UserReminder
 */
@SuppressWarnings("all")
public class QUserReminder extends EntityPathBase<UserReminder> {

    private static final long serialVersionUID = -2033307350L;

    /**
     * DIRECT2 initializes property paths two levels deep, so the default instance builds reminder
     * and that reminder's own entity paths up front.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default instance whose query alias is the variable name "userReminder".
     */
    public static final QUserReminder userReminder = new QUserReminder("userReminder");

    /**
     * A QBaseModel built on this same path, so the inherited paths below refer to UserReminder
     * columns.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final NumberPath<Long> confirmedTime = createNumber("confirmedTime", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath handled = createBoolean("handled");

    /**
     * Null when the inits passed to the constructor do not initialize "reminder"; dereferencing it
     * then throws a NullPointerException.
     */
    public final QReminder reminder;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final ComparablePath<java.util.UUID> userId = createComparable("userId", java.util.UUID.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QUserReminder(String variable) {
        this(UserReminder.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QUserReminder(Path<? extends UserReminder> path) {
        // Derives the inits from the parent path's metadata, so a path nested deeper gets
        // correspondingly fewer initialized levels.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QUserReminder(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QUserReminder(PathMetadata metadata, PathInits inits) {
        this(UserReminder.class, metadata, inits);
    }

    public QUserReminder(Class<? extends UserReminder> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Builds the nested path with the child inits for "reminder", which carries the depth
        // limit down one level.
        this.reminder = inits.isInitialized("reminder") ? new QReminder(forProperty("reminder"), inits.get("reminder")) : null;
    }

}
