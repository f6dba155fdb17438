/*
 * Builds typed QueryDSL paths for the PADImage entity, exposing its image size, its
 * processActionDetails link and the base-model audit fields. Construction always passes through
 * the five-argument constructor, which decides from the supplied PathInits whether the nested
 * processActionDetails path exists or stays null.
 */
package solutions.lunalabs.blagajna.model.process.actions;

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
import solutions.lunalabs.blagajna.model.process.QProcessActionDetails;

@SuppressWarnings("all")
public class QPADImage extends EntityPathBase<PADImage> {

    private static final long serialVersionUID = 459366087L;

    /**
     * Two levels of direct properties are initialised, so a path like
     * pADImage.processActionDetails.x can be used from the static instance.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Uses a default alias; a query that joins this entity twice needs a second instance made with
     * the String constructor and another name.
     */
    public static final QPADImage pADImage = new QPADImage("pADImage");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Compared against constants of the ImageSize enum, for example with eq() or in().
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.ImageSize> imageSize = createEnum("imageSize", solutions.lunalabs.hermes.enums.ImageSize.class);

    public final QProcessActionDetails processActionDetails;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPADImage(String variable) {
        this(PADImage.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPADImage(Path<? extends PADImage> path) {
        // Only a root path receives INITS; nested ones get whatever PathInits.getFor returns for
        // their depth.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPADImage(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPADImage(PathMetadata metadata, PathInits inits) {
        this(PADImage.class, metadata, inits);
    }

    public QPADImage(Class<? extends PADImage> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The field is final, so this single assignment is the one place it can be set.
        this.processActionDetails = inits.isInitialized("processActionDetails") ? new QProcessActionDetails(forProperty("processActionDetails"), inits.get("processActionDetails")) : null;
    }

}
