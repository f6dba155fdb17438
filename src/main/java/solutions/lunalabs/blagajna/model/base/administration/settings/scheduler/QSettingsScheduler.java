/*
 * Provides type-safe QueryDSL paths over the SettingsScheduler entity, for building predicates,
 * projections and ordering against its columns. Columns inherited from the base model (guid,
 * createdAt, updatedAt, version) are reused from the _super path, so both references give the same
 * expression. Each of the entity's own columns is built by property name. The names must match the
 * entity's field names exactly, or the queries will not resolve.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.scheduler;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QSettingsScheduler extends EntityPathBase<SettingsScheduler> {

    private static final long serialVersionUID = -855135844L;

    /**
     * Shared default instance under the variable name settingsScheduler. A query that joins the
     * entity to itself needs a second alias, which the String constructor creates.
     */
    public static final QSettingsScheduler settingsScheduler = new QSettingsScheduler("settingsScheduler");

    /**
     * Wraps this same path as the base-model query type, so the inherited field paths carry this
     * entity's metadata instead of a separate root.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Integer to match the entity's Integer field; the path yields null for rows where the column
     * is null.
     */
    public final NumberPath<Integer> customerDailyAppointmentsLimit = createNumber("customerDailyAppointmentsLimit", Integer.class);

    public final StringPath finishedTeamVisitWeeklyColorValue = createString("finishedTeamVisitWeeklyColorValue");

    public final StringPath finishedVisitWeeklyColorValue = createString("finishedVisitWeeklyColorValue");

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath limitEventAccessWithoutSubscription = createBoolean("limitEventAccessWithoutSubscription");

    public final StringPath publicUrl = createString("publicUrl");

    public final StringPath shortenPublicUrl = createString("shortenPublicUrl");

    public final BooleanPath showTimetableFromFirstEvent = createBoolean("showTimetableFromFirstEvent");

    public final StringPath teamVisitWeeklyColorValue = createString("teamVisitWeeklyColorValue");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public final StringPath visitWeeklyColorValue = createString("visitWeeklyColorValue");

    public QSettingsScheduler(String variable) {
        super(SettingsScheduler.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes the type and metadata from an existing path, so the result points at the same query
     * expression as that path.
     */
    public QSettingsScheduler(Path<? extends SettingsScheduler> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Used when the metadata is built elsewhere, for example for a property path under another
     * entity.
     */
    public QSettingsScheduler(PathMetadata metadata) {
        super(SettingsScheduler.class, metadata);
    }

}
