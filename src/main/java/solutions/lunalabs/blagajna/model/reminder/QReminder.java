/*
 * Typed paths over Reminder's properties for building Querydsl predicates and projections, with
 * the static reminder instance as the usual root. Paths that Reminder inherits from BaseModel are
 * aliases of the matching fields in _super, so both spellings are the same expression. Every
 * constructor ends in the three-argument one, which decides from its PathInits whether createdBy
 * exists.
 */
package solutions.lunalabs.blagajna.model.reminder;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QUser;

/**
 * QReminder is a Querydsl query type for Reminder
 */
public class QReminder extends EntityPathBase<Reminder> {

    private static final long serialVersionUID = -1779709249L;

    /**
     * DIRECT2 initialises entity paths two levels deep, so reminder.createdBy and that QUser's
     * direct entity paths are built.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QReminder reminder = new QReminder("reminder");

    /**
     * Declared before the inherited aliases, because their initialisers read its fields in textual
     * order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    public final StringPath content = createString("content");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QUser createdBy;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    public final BooleanPath privateReminder = createBoolean("privateReminder");

    public final NumberPath<Long> startTime = createNumber("startTime", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * Element paths are built only when the list is navigated, so no QUserReminder is created
     * here.
     */
    public final ListPath<UserReminder, QUserReminder> userReminders = this.<UserReminder, QUserReminder>createList("userReminders", UserReminder.class, QUserReminder.class, PathInits.DIRECT2);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QReminder(String variable) {
        this(Reminder.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Keeps the given path's type and metadata, and lets PathInits.getFor pick the inits with
     * INITS passed as the default.
     */
    public QReminder(Path<? extends Reminder> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QReminder(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QReminder(PathMetadata metadata, PathInits inits) {
        this(Reminder.class, metadata, inits);
    }

    public QReminder(Class<? extends Reminder> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Example: for QReminder.reminder the inits are DIRECT2, so createdBy becomes a QUser on
        // reminder.createdBy that gets the next, shallower level of inits. With inits that leave
        // createdBy out, the field is null and dereferencing it throws NullPointerException.
        this.createdBy = inits.isInitialized("createdBy") ? new QUser(forProperty("createdBy"), inits.get("createdBy")) : null;
    }
}
