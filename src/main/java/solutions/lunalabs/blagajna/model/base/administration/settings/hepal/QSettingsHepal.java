/*
 * Querydsl metamodel for SettingsHepal: each public path names an entity property so queries are
 * checked by type, e.g. settingsHepal.showProvidedServices.isTrue() builds a boolean condition.
 * Base-entity properties are not created here but taken from the _super QBaseModel, so both
 * objects share the same path references. Every constructor funnels into the last one, which uses
 * the PathInits to decide whether the nested hepalLogo path is built. Use the static instance for
 * a single root, or the String constructor for an extra alias in the same query.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.hepal;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.storage.QStoredFile;

/**
 * QSettingsHepal is a Querydsl query type for SettingsHepal
 */
public class QSettingsHepal extends EntityPathBase<SettingsHepal> {

    /**
     * EntityPathBase is Serializable, so a fixed id keeps serialized paths readable across builds.
     */
    private static final long serialVersionUID = 1135919074L;

    /**
     * Default depth for nested entity paths; it makes root instances build hepalLogo instead of
     * leaving it null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root alias; queries that need the entity twice must create a second instance with
     * another name.
     */
    public static final QSettingsHepal settingsHepal = new QSettingsHepal("settingsHepal");

    /**
     * Holds the BaseModel paths; the inherited fields below point at its objects.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath facebookUrl = createString("facebookUrl");

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * Set only in the constructor and left null when the given inits skip it, so navigating
     * through a null path throws NullPointerException.
     */
    public final QStoredFile hepalLogo;

    public final StringPath instagramUrl = createString("instagramUrl");

    public final StringPath linkedinUrl = createString("linkedinUrl");

    public final StringPath longDescription = createString("longDescription");

    public final StringPath pinterestUrl = createString("pinterestUrl");

    public final StringPath shortDescription = createString("shortDescription");

    public final BooleanPath showProvidedServices = createBoolean("showProvidedServices");

    public final BooleanPath showRegistrationForms = createBoolean("showRegistrationForms");

    public final StringPath twitterXUrl = createString("twitterXUrl");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final StringPath websitePath = createString("websitePath");

    public final StringPath whatsappUrl = createString("whatsappUrl");

    public QSettingsHepal(String variable) {
        this(SettingsHepal.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSettingsHepal(Path<? extends SettingsHepal> path) {
        // Reuses the given path's type and metadata and narrows INITS to the depth of that path.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSettingsHepal(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSettingsHepal(PathMetadata metadata, PathInits inits) {
        this(SettingsHepal.class, metadata, inits);
    }

    public QSettingsHepal(Class<? extends SettingsHepal> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty chains the metadata from this path, giving expressions such as
        // settingsHepal.hepalLogo.
        this.hepalLogo = inits.isInitialized("hepalLogo") ? new QStoredFile(forProperty("hepalLogo")) : null;
    }

}
