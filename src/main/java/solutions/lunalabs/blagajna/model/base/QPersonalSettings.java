/*
 * Querydsl path model of PersonalSettings, covering its default module, session timeout, a stored
 * signature file and a user. The last constructor creates the two links according to PathInits.
 * The user link receives its own sub-inits, so how deep personalSettings.user.employee reaches
 * depends on the set chosen at the root.
 */
package solutions.lunalabs.blagajna.model.base;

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
import solutions.lunalabs.blagajna.model.base.storage.QStoredFile;

/**
 * QPersonalSettings is a Querydsl query type for PersonalSettings.
 */
public class QPersonalSettings extends EntityPathBase<PersonalSettings> {

    private static final long serialVersionUID = 1730222033L;

    /**
     * Default set for the root constructor; the Path and metadata constructors derive theirs from
     * it, and the nested set for user is taken from it through inits.get("user").
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPersonalSettings personalSettings = new QPersonalSettings("personalSettings");

    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final EnumPath<solutions.lunalabs.hermes.enums.Module> defaultModule = createEnum("defaultModule", solutions.lunalabs.hermes.enums.Module.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Null unless the constructor's inits cover personalSignature; navigating through a null link
     * throws NullPointerException.
     */
    public final QStoredFile personalSignature;

    public final NumberPath<Integer> sessionTimeout = createNumber("sessionTimeout", Integer.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final QUser user;

    public final NumberPath<Integer> version = _super.version;

    public QPersonalSettings(String variable) {
        this(PersonalSettings.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPersonalSettings(Path<? extends PersonalSettings> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPersonalSettings(PathMetadata metadata) {
        // Derives inits from the metadata with INITS as fallback; this is how the path is built
        // when another query type embeds it via forProperty.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPersonalSettings(PathMetadata metadata, PathInits inits) {
        this(PersonalSettings.class, metadata, inits);
    }

    public QPersonalSettings(Class<? extends PersonalSettings> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.personalSignature = inits.isInitialized("personalSignature") ? new QStoredFile(forProperty("personalSignature")) : null;
        // user gets inits.get("user"), so QUser decides on its own employee and image links from
        // that subset, while personalSignature is built from metadata alone.
        this.user = inits.isInitialized("user") ? new QUser(forProperty("user"), inits.get("user")) : null;
    }

}
