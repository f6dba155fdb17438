/*
 * Builds typed QueryDSL paths for the PADGpsCapture entity, so queries can filter and sort on its
 * coordinates, its processActionDetails link and the audit fields shared with the base model. Each
 * constructor funnels into the five-argument one, which creates the nested processActionDetails
 * path only when the PathInits it receives mark that property as initialised.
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

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.QProcessActionDetails;

@SuppressWarnings("all")
public class QPADGpsCapture extends EntityPathBase<PADGpsCapture> {

    private static final long serialVersionUID = 1167747408L;

    /**
     * Must stay above the static instance below: static fields initialise in textual order, and a
     * null INITS would throw when the constructor calls isInitialized on it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPADGpsCapture pADGpsCapture = new QPADGpsCapture("pADGpsCapture");

    /**
     * Base-model paths are bound to this instance, so the inherited fields below resolve against
     * this entity's variable rather than a separate one.
     */
    public final QBaseModel _super = new QBaseModel(this);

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

    public QPADGpsCapture(String variable) {
        this(PADGpsCapture.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPADGpsCapture(Path<? extends PADGpsCapture> path) {
        // A root path gets INITS; for a nested path PathInits.getFor picks its own setting, which
        // can leave processActionDetails null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPADGpsCapture(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPADGpsCapture(PathMetadata metadata, PathInits inits) {
        this(PADGpsCapture.class, metadata, inits);
    }

    public QPADGpsCapture(Class<? extends PADGpsCapture> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.processActionDetails = inits.isInitialized("processActionDetails") ? new QProcessActionDetails(forProperty("processActionDetails"), inits.get("processActionDetails")) : null;
    }

}
