/*
 * Querydsl query type for PADEntity. It offers paths for the entity type id, the isNative and
 * multiselect flags, a string-to-string map of prefilter entries and the ProcessActionDetails
 * link. Base-model fields are copied from a QBaseModel view of the same alias. Constructors chain
 * into the three-argument one, where PathInits decide whether the link path is created.
 */
package solutions.lunalabs.blagajna.model.process.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.MapPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.QProcessActionDetails;

/**
 * QPADEntity is a Querydsl query type for PADEntity
 */
public class QPADEntity extends EntityPathBase<PADEntity> {

    private static final long serialVersionUID = 1242422263L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPADEntity pADEntity = new QPADEntity("pADEntity");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Kept as a string path, so matches against it are textual comparisons.
     */
    public final StringPath entityTypeId = createString("entityTypeId");

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * The property name includes the is prefix, so the entity field must carry that exact name for
     * the path to resolve.
     */
    public final BooleanPath isNative = createBoolean("isNative");

    public final BooleanPath multiselect = createBoolean("multiselect");

    /**
     * Map path keyed and valued by strings; get(key) yields a StringPath for one entry's value,
     * and containsKey tests whether a key is present.
     */
    public final MapPath<String, String, StringPath> prefilterFieldsAndValues = this.<String, String, StringPath>createMap("prefilterFieldsAndValues", String.class, String.class, StringPath.class);

    public final QProcessActionDetails processActionDetails;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPADEntity(String variable) {
        this(PADEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPADEntity(Path<? extends PADEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPADEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPADEntity(PathMetadata metadata, PathInits inits) {
        this(PADEntity.class, metadata, inits);
    }

    public QPADEntity(Class<? extends PADEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Present under the root DIRECT2 inits; a nested instance may get null here.
        this.processActionDetails = inits.isInitialized("processActionDetails") ? new QProcessActionDetails(forProperty("processActionDetails"), inits.get("processActionDetails")) : null;
    }

}
