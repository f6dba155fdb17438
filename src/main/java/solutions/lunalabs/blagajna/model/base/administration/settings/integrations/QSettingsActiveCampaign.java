/*
 * Querydsl query type for the SettingsActiveCampaign entity, so callers build typed predicates
 * such as settingsActiveCampaign.enabled.isTrue() instead of writing property names as strings.
 * Its own properties are created by name. The createdAt, guid, updatedAt and version paths are
 * taken from _super, which is built around this same instance.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.integrations;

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

/**
 * QSettingsActiveCampaign is a Querydsl query type for SettingsActiveCampaign
 */
public class QSettingsActiveCampaign extends EntityPathBase<SettingsActiveCampaign> {

    private static final long serialVersionUID = 387016799L;

    /**
     * Shared root path whose variable settingsActiveCampaign is the alias in queries; create
     * another instance with a different name when the entity must appear twice in one query.
     */
    public static final QSettingsActiveCampaign settingsActiveCampaign = new QSettingsActiveCampaign("settingsActiveCampaign");

    /**
     * Must stay above the inherited fields: Java initializes fields top to bottom, and those
     * fields read _super as they are set.
     */
    public final QBaseModel _super = new QBaseModel(this);

    /**
     * The name passed to createString must match the field apiUrl in SettingsActiveCampaign,
     * because Querydsl renders the path as that property.
     */
    public final StringPath apiUrl = createString("apiUrl");

    public final StringPath authenticationKey = createString("authenticationKey");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final BooleanPath enabled = createBoolean("enabled");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final StringPath websiteUrl = createString("websiteUrl");

    public QSettingsActiveCampaign(String variable) {
        super(SettingsActiveCampaign.class, PathMetadataFactory.forVariable(variable));
    }

    public QSettingsActiveCampaign(Path<? extends SettingsActiveCampaign> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSettingsActiveCampaign(PathMetadata metadata) {
        super(SettingsActiveCampaign.class, metadata);
    }

}
