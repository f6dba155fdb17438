/*
 * Describes SettingsWorkPlan as a typed query path. Base fields come from a QBaseModel on the same
 * path, the day and start/end times are plain property paths, and the parent SettingsWorkTime is a
 * nested query path. Every constructor ends in the three-argument one, which checks the PathInits
 * to decide whether to build that nested path. Navigation through settingsWorkTime therefore only
 * works when the inits in effect cover it.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.worktime;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.TimePath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QSettingsWorkPlan is a Querydsl query type for SettingsWorkPlan
 */
public class QSettingsWorkPlan extends EntityPathBase<SettingsWorkPlan> {

    private static final long serialVersionUID = -434898972L;

    /**
     * Default inits, so the static instance and variable-named instances build the
     * settingsWorkTime path eagerly.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QSettingsWorkPlan settingsWorkPlan = new QSettingsWorkPlan("settingsWorkPlan");

    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<Integer> dayOfWeek = createNumber("dayOfWeek", Integer.class);

    public final TimePath<java.time.LocalTime> endTime = createTime("endTime", java.time.LocalTime.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QSettingsWorkTime settingsWorkTime;

    public final TimePath<java.time.LocalTime> startTime = createTime("startTime", java.time.LocalTime.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QSettingsWorkPlan(String variable) {
        this(SettingsWorkPlan.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSettingsWorkPlan(Path<? extends SettingsWorkPlan> path) {
        // PathInits.getFor narrows the defaults to the part that applies at this path's position,
        // so a plan path reached through another entity initializes only what that position
        // allows.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSettingsWorkPlan(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSettingsWorkPlan(PathMetadata metadata, PathInits inits) {
        this(SettingsWorkPlan.class, metadata, inits);
    }

    public QSettingsWorkPlan(Class<? extends SettingsWorkPlan> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty gives child metadata rooted at this path, so nested fields render as
        // alias.settingsWorkTime.field. When the inits don't include it, the field stays null and
        // dereferencing it throws NullPointerException.
        this.settingsWorkTime = inits.isInitialized("settingsWorkTime") ? new QSettingsWorkTime(forProperty("settingsWorkTime")) : null;
    }

}
