/*
 * Builds typed QueryDSL paths for the PADString entity, covering its editable flag, length limit,
 * row count, predefined text, processActionDetails link and base-model audit fields. Each
 * constructor hands off to the five-argument one, which creates the nested processActionDetails
 * path only when the PathInits supplied say so.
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
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.QProcessActionDetails;

@SuppressWarnings("all")
public class QPADString extends EntityPathBase<PADString> {

    private static final long serialVersionUID = 1648711717L;

    /**
     * Must appear above the static instance, because static fields are initialised in textual
     * order and the constructor reads INITS.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPADString pADString = new QPADString("pADString");

    /**
     * Base-model paths bound here make the inherited fields resolve against this entity.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final BooleanPath editable = createBoolean("editable");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * A StringPath, so comparisons on it are string comparisons rather than numeric ones.
     */
    public final StringPath lengthLimit = createString("lengthLimit");

    /**
     * Integer-typed, allowing numeric comparisons such as goe() and lt().
     */
    public final NumberPath<Integer> numberOfRows = createNumber("numberOfRows", Integer.class);

    public final StringPath predefinedValue = createString("predefinedValue");

    public final QProcessActionDetails processActionDetails;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPADString(String variable) {
        this(PADString.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPADString(Path<? extends PADString> path) {
        // Nested paths skip INITS, so processActionDetails may be null on instances built this
        // way.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPADString(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPADString(PathMetadata metadata, PathInits inits) {
        this(PADString.class, metadata, inits);
    }

    public QPADString(Class<? extends PADString> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Null unless the PathInits name processActionDetails or initialise all properties.
        this.processActionDetails = inits.isInitialized("processActionDetails") ? new QProcessActionDetails(forProperty("processActionDetails"), inits.get("processActionDetails")) : null;
    }

}
