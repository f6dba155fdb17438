/*
 * Builds typed QueryDSL paths for the PADGpsNavigation entity: its address text, latitude and
 * longitude, its processActionDetails link and the audit fields taken from the base model. All
 * constructors end in the five-argument one, where the final processActionDetails path is assigned
 * either a nested path or null depending on the PathInits passed down.
 */
package solutions.lunalabs.blagajna.model.process.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.QProcessActionDetails;

@SuppressWarnings("all")
public class QPADGpsNavigation extends EntityPathBase<PADGpsNavigation> {

    private static final long serialVersionUID = 1539617738L;

    /**
     * Declared before the static instance on purpose; static initialisation runs top to bottom, so
     * moving it later would hand a null PathInits to the constructor.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPADGpsNavigation pADGpsNavigation = new QPADGpsNavigation("pADGpsNavigation");

    /**
     * Shares this entity's metadata with the base-model paths, which is why createdAt, guid,
     * updatedAt and version can simply alias its fields.
     */
    public final QBaseModel _super = new QBaseModel(this);

    /**
     * String predicates such as like() or containsIgnoreCase() apply here.
     */
    public final StringPath address = createString("address");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<Double> lat = createNumber("lat", Double.class);

    public final NumberPath<Double> lon = createNumber("lon", Double.class);

    public final QProcessActionDetails processActionDetails;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPADGpsNavigation(String variable) {
        this(PADGpsNavigation.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPADGpsNavigation(Path<? extends PADGpsNavigation> path) {
        // When the given path is nested inside another, INITS is not used directly, so
        // processActionDetails may end up null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPADGpsNavigation(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPADGpsNavigation(PathMetadata metadata, PathInits inits) {
        this(PADGpsNavigation.class, metadata, inits);
    }

    public QPADGpsNavigation(Class<? extends PADGpsNavigation> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Checking the path for null before calling it avoids a NullPointerException on paths
        // built without this property initialised.
        this.processActionDetails = inits.isInitialized("processActionDetails") ? new QProcessActionDetails(forProperty("processActionDetails"), inits.get("processActionDetails")) : null;
    }

}
