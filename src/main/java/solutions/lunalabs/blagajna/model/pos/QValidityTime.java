/*
 * Gives typed query paths for the ValidityTime entity: a start and an end, each a day-of-week enum
 * plus hour and minute integers, the base-model columns, and a link to a subscription type rule.
 * Each constructor ends in the three-argument one, where the rule path is built only if the inits
 * name it.
 */
package solutions.lunalabs.blagajna.model.pos;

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
import solutions.lunalabs.hermes.enums.DayOfTheWeek;

/**
 * QValidityTime is a Querydsl query type for ValidityTime
 */
public class QValidityTime extends EntityPathBase<ValidityTime> {

    private static final long serialVersionUID = 1888840776L;

    /**
     * On the root instance this builds the rule path and the rule's own direct relations, and
     * nothing deeper.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QValidityTime validityTime = new QValidityTime("validityTime");

    /**
     * Must precede createdAt, guid, updatedAt and version, which copy their paths from it during
     * in-order field initialization.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final EnumPath<DayOfTheWeek> endDayOfTheWeek = createEnum("endDayOfTheWeek", DayOfTheWeek.class);

    /**
     * Hour and minute are separate columns, so a time-of-day filter has to use both: 9:30 is
     * endHour 9 with endMinute 30, and comparing only the hour would treat 9:30 and 9:05 alike.
     */
    public final NumberPath<Integer> endHour = createNumber("endHour", Integer.class);

    public final NumberPath<Integer> endMinute = createNumber("endMinute", Integer.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QSubscriptionTypeRule rule;

    public final EnumPath<DayOfTheWeek> startDayOfTheWeek = createEnum("startDayOfTheWeek", DayOfTheWeek.class);

    public final NumberPath<Integer> startHour = createNumber("startHour", Integer.class);

    public final NumberPath<Integer> startMinute = createNumber("startMinute", Integer.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QValidityTime(String variable) {
        this(ValidityTime.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QValidityTime(Path<? extends ValidityTime> path) {
        // A path with a parent gets empty inits from getFor, so rule stays null unless built from
        // a root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QValidityTime(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QValidityTime(PathMetadata metadata, PathInits inits) {
        this(ValidityTime.class, metadata, inits);
    }

    public QValidityTime(Class<? extends ValidityTime> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // A null rule means the inits did not ask for it, and dereferencing it then throws.
        this.rule = inits.isInitialized("rule") ? new QSubscriptionTypeRule(forProperty("rule"), inits.get("rule")) : null;
    }

}
