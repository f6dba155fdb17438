/*
 * Builds typed QueryDSL paths for the PADRadio entity: the preselected option, the list of
 * selectable option strings, its processActionDetails link and the base-model audit fields. The
 * five-argument constructor, reached from all others, creates the nested processActionDetails path
 * only when the given PathInits mark it initialised.
 */
package solutions.lunalabs.blagajna.model.process.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.QProcessActionDetails;

@SuppressWarnings("all")
public class QPADRadio extends EntityPathBase<PADRadio> {

    private static final long serialVersionUID = 467323239L;

    /**
     * Declared before the static instance since static fields initialise in order and a null INITS
     * would break the constructor call.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPADRadio pADRadio = new QPADRadio("pADRadio");

    /**
     * Lets the inherited audit fields below reuse paths rooted at this entity.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath preselectedValue = createString("preselectedValue");

    public final QProcessActionDetails processActionDetails;

    /**
     * Each element is a StringPath, so queries can test members with any() or address one by
     * position with get(index).
     */
    public final ListPath<String, StringPath> selectableValues = this.<String, StringPath>createList("selectableValues", String.class, StringPath.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPADRadio(String variable) {
        this(PADRadio.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPADRadio(Path<? extends PADRadio> path) {
        // A nested path gets PathInits from PathInits.getFor, not INITS, and processActionDetails
        // may then be null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPADRadio(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPADRadio(PathMetadata metadata, PathInits inits) {
        this(PADRadio.class, metadata, inits);
    }

    public QPADRadio(Class<? extends PADRadio> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Final field, so this conditional is its only assignment; null means the PathInits did
        // not request it.
        this.processActionDetails = inits.isInitialized("processActionDetails") ? new QProcessActionDetails(forProperty("processActionDetails"), inits.get("processActionDetails")) : null;
    }

}
