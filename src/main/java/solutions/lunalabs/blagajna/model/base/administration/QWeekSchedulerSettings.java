/*
 * Querydsl path model for WeekSchedulerSettings, with defaultStart and defaultEnd integer paths, a
 * dayVisibility reference and a list path over its WeekPlaceSetting entries. The list path builds
 * element query objects of type QWeekPlaceSetting with DIRECT2 inits, so collection predicates can
 * reach into each element's dayVisibility. Constructors converge on the three-argument form, which
 * builds dayVisibility only when the PathInits names it.
 */
package solutions.lunalabs.blagajna.model.base.administration;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QWeekSchedulerSettings is a Querydsl query type for WeekSchedulerSettings
 */
public class QWeekSchedulerSettings extends EntityPathBase<WeekSchedulerSettings> {

    private static final long serialVersionUID = 1226507496L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QWeekSchedulerSettings weekSchedulerSettings = new QWeekSchedulerSettings("weekSchedulerSettings");

    public final QBaseModel _super = new QBaseModel(this);

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Null when the inits given to the constructor leave out dayVisibility; the static instance,
     * built with DIRECT2, has it.
     */
    public final QDayVisibility dayVisibility;

    public final NumberPath<Integer> defaultEnd = createNumber("defaultEnd", Integer.class);

    public final NumberPath<Integer> defaultStart = createNumber("defaultStart", Integer.class);

    // inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    // inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Use any() for existence tests, e.g.
     * weekSchedulerSettings.weekPlaceSettings.any().startHour.lt(8), or join the list to an alias.
     * Field initializers run before the constructor body, so this list path exists whatever inits
     * are passed.
     */
    public final ListPath<WeekPlaceSetting, QWeekPlaceSetting> weekPlaceSettings = this.<WeekPlaceSetting, QWeekPlaceSetting>createList("weekPlaceSettings", WeekPlaceSetting.class, QWeekPlaceSetting.class, PathInits.DIRECT2);

    public QWeekSchedulerSettings(String variable) {
        this(WeekSchedulerSettings.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWeekSchedulerSettings(Path<? extends WeekSchedulerSettings> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWeekSchedulerSettings(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWeekSchedulerSettings(PathMetadata metadata, PathInits inits) {
        this(WeekSchedulerSettings.class, metadata, inits);
    }

    public QWeekSchedulerSettings(Class<? extends WeekSchedulerSettings> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.dayVisibility = inits.isInitialized("dayVisibility") ? new QDayVisibility(forProperty("dayVisibility")) : null;
    }

}
