/*
 * Describes SettingsWorkTime as a typed query path over its scalar settings and its list of work
 * plans. Base fields are shared with a QBaseModel on the same path. The other fields are created
 * by name with the matching Java type, which decides the operations available, such as numeric
 * comparison on the Double rates or string matching on precedence. The constructors take no
 * PathInits because the only reference, workPlans, is a collection whose element paths are built
 * when the list is navigated.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.worktime;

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

/**
 * QSettingsWorkTime is a Querydsl query type for SettingsWorkTime
 */
public class QSettingsWorkTime extends EntityPathBase<SettingsWorkTime> {

    private static final long serialVersionUID = -434782328L;

    public static final QSettingsWorkTime settingsWorkTime = new QSettingsWorkTime("settingsWorkTime");

    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath allowEditStartEndTime = createBoolean("allowEditStartEndTime");

    /**
     * Double path, so numeric comparisons and arithmetic can be written against the stored value
     * in queries.
     */
    public final NumberPath<Double> autoFinishTime = createNumber("autoFinishTime", Double.class);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<Double> defaultHoursPerDay = createNumber("defaultHoursPerDay", Double.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<Double> holidayRate = createNumber("holidayRate", Double.class);

    /**
     * Hour and minute are separate Integer paths, so a condition on one moment needs both, for
     * example nightEndHour.eq(6).and(nightEndMinute.eq(0)).
     */
    public final NumberPath<Integer> nightEndHour = createNumber("nightEndHour", Integer.class);

    public final NumberPath<Integer> nightEndMinute = createNumber("nightEndMinute", Integer.class);

    public final NumberPath<Integer> nightStartHour = createNumber("nightStartHour", Integer.class);

    public final NumberPath<Integer> nightStartMinute = createNumber("nightStartMinute", Integer.class);

    public final StringPath precedence = createString("precedence");

    public final NumberPath<Integer> roundStartToMinutes = createNumber("roundStartToMinutes", Integer.class);

    public final NumberPath<Integer> roundStopToMinutes = createNumber("roundStopToMinutes", Integer.class);

    public final NumberPath<Integer> startHour = createNumber("startHour", Integer.class);

    public final NumberPath<Integer> startMinute = createNumber("startMinute", Integer.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Double> weekendRate = createNumber("weekendRate", Double.class);

    /**
     * Each element is typed as QSettingsWorkPlan with DIRECT2 inits, so
     * workPlans.any().settingsWorkTime is initialized and can be followed back to the owning
     * settings.
     */
    public final ListPath<SettingsWorkPlan, QSettingsWorkPlan> workPlans = this.<SettingsWorkPlan, QSettingsWorkPlan>createList("workPlans", SettingsWorkPlan.class, QSettingsWorkPlan.class, PathInits.DIRECT2);

    public QSettingsWorkTime(String variable) {
        super(SettingsWorkTime.class, PathMetadataFactory.forVariable(variable));
    }

    public QSettingsWorkTime(Path<? extends SettingsWorkTime> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSettingsWorkTime(PathMetadata metadata) {
        super(SettingsWorkTime.class, metadata);
    }

}
