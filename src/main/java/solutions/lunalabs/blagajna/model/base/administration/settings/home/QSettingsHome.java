/*
 * Gives type-safe Querydsl paths over the SettingsHome entity, so queries can filter or sort on
 * its home-screen analytics flags without string property names. The base-model paths (createdAt,
 * guid, updatedAt, version) are taken from a QBaseModel view of this same path, so they resolve
 * against this entity's alias.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.home;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QSettingsHome is a Querydsl query type for SettingsHome
 */
public class QSettingsHome extends EntityPathBase<SettingsHome> {

    private static final long serialVersionUID = -11682424L;

    /**
     * Shared default root. A query that joins this entity to itself needs a second instance with a
     * different variable name.
     */
    public static final QSettingsHome settingsHome = new QSettingsHome("settingsHome");

    /**
     * Views this path as its superclass type, so the inherited properties share this alias and
     * metadata.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * Each name passed to createBoolean must match the entity's field name, because the path is
     * resolved by property name.
     */
    public final BooleanPath showCompanyAnalytics = createBoolean("showCompanyAnalytics");

    public final BooleanPath showConSiteAnalytics = createBoolean("showConSiteAnalytics");

    public final BooleanPath showCustomerAnalytics = createBoolean("showCustomerAnalytics");

    public final BooleanPath showEmployeeAnalytics = createBoolean("showEmployeeAnalytics");

    public final BooleanPath showLibraryAnalytics = createBoolean("showLibraryAnalytics");

    public final BooleanPath showPosAnalytics = createBoolean("showPosAnalytics");

    public final BooleanPath showProjectAnalytics = createBoolean("showProjectAnalytics");

    public final BooleanPath showReminderAnalytics = createBoolean("showReminderAnalytics");

    public final BooleanPath showSchedulerAnalytics = createBoolean("showSchedulerAnalytics");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Builds a root path aliased by the given variable; for example, "sh" renders as
     * sh.showPosAnalytics.
     */
    public QSettingsHome(String variable) {
        super(SettingsHome.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Keeps the given path's own runtime type and metadata instead of fixing the type to
     * SettingsHome.
     */
    public QSettingsHome(Path<? extends SettingsHome> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSettingsHome(PathMetadata metadata) {
        super(SettingsHome.class, metadata);
    }

}
