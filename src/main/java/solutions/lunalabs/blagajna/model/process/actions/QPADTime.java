/*
 * Builds typed QueryDSL paths for the PADTime entity: its two boolean flags, its
 * processActionDetails link and the audit fields from the base model. All constructors pass
 * through the five-argument one, which creates the nested processActionDetails path when the given
 * PathInits request it and otherwise stores null.
 */
package solutions.lunalabs.blagajna.model.process.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.QProcessActionDetails;

@SuppressWarnings("all")
public class QPADTime extends EntityPathBase<PADTime> {

    private static final long serialVersionUID = 430784481L;

    /**
     * Placed before the static instance since static initialisation runs in order and a null INITS
     * would make the constructor throw.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPADTime pADTime = new QPADTime("pADTime");

    /**
     * Binds the inherited base-model paths to this entity's variable.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Both flags are BooleanPaths, usable directly in where clauses, e.g.
     * defaultAsCurrent.isTrue().
     */
    public final BooleanPath defaultAsCurrent = createBoolean("defaultAsCurrent");

    public final BooleanPath editable = createBoolean("editable");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QProcessActionDetails processActionDetails;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPADTime(String variable) {
        this(PADTime.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPADTime(Path<? extends PADTime> path) {
        // With a nested path, PathInits.getFor may leave processActionDetails null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPADTime(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPADTime(PathMetadata metadata, PathInits inits) {
        this(PADTime.class, metadata, inits);
    }

    public QPADTime(Class<? extends PADTime> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The only assignment of this final field, made after super() has set the metadata.
        this.processActionDetails = inits.isInitialized("processActionDetails") ? new QProcessActionDetails(forProperty("processActionDetails"), inits.get("processActionDetails")) : null;
    }

}
