/*
 * Querydsl query type for SettingsConstruction that exposes each persisted field as a typed path,
 * so queries can filter and sort on construction settings without string property names. The
 * static settingsConstruction instance is the default root alias, and the five own Long fields are
 * registered by name through createNumber. The four BaseModel fields are taken from _super, a
 * QBaseModel built over this same path, so they resolve against this entity's alias. The three
 * constructors make a root from an alias name, wrap an existing path keeping its type and
 * metadata, or attach to given metadata.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.construction;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QSettingsConstruction is a Querydsl query type for SettingsConstruction
 */
@SuppressWarnings("all")
public class QSettingsConstruction extends EntityPathBase<SettingsConstruction> {

    /**
     * Ties the serialized form of this path object, so changing it breaks reading instances
     * serialized with the old value.
     */
    private static final long serialVersionUID = -314292024L;

    /**
     * Shared default alias; a query joining this entity to itself needs a second instance with a
     * different variable name.
     */
    public static final QSettingsConstruction settingsConstruction = new QSettingsConstruction("settingsConstruction");

    /**
     * Must stay above the inherited fields, because Java runs field initializers in textual order
     * and those fields read from _super, which would still be null otherwise.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * The name string must match the entity field exactly and the Long type its Java type, or the
     * path will not map to the column.
     */
    public final NumberPath<Long> defaultDiaryEndTime = createNumber("defaultDiaryEndTime", Long.class);

    public final NumberPath<Long> defaultDiaryStartTime = createNumber("defaultDiaryStartTime", Long.class);

    public final NumberPath<Long> defaultWeatherAfternoonTime = createNumber("defaultWeatherAfternoonTime", Long.class);

    public final NumberPath<Long> defaultWeatherMiddayTime = createNumber("defaultWeatherMiddayTime", Long.class);

    public final NumberPath<Long> defaultWeatherMorningTime = createNumber("defaultWeatherMorningTime", Long.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSettingsConstruction(String variable) {
        // forVariable makes a root path whose variable becomes the alias in the rendered query.
        super(SettingsConstruction.class, PathMetadataFactory.forVariable(variable));
    }

    public QSettingsConstruction(Path<? extends SettingsConstruction> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSettingsConstruction(PathMetadata metadata) {
        super(SettingsConstruction.class, metadata);
    }

}
