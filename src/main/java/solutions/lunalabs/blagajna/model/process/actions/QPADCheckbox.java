/*
 * Querydsl query type for PADCheckbox, giving typed paths for its two boolean flags, its two
 * string lists and its ProcessActionDetails link. The base createdAt, guid, updatedAt and version
 * paths come from a QBaseModel view of the same alias. All constructors delegate to the last one,
 * which creates the link path only if the PathInits in use include it.
 */
package solutions.lunalabs.blagajna.model.process.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.QProcessActionDetails;

/**
 * QPADCheckbox is a Querydsl query type for PADCheckbox
 */
public class QPADCheckbox extends EntityPathBase<PADCheckbox> {

    private static final long serialVersionUID = -689086761L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPADCheckbox pADCheckbox = new QPADCheckbox("pADCheckbox");

    /**
     * Declared before the inherited fields because they copy its paths during field
     * initialization.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * The string given to createBoolean must equal the entity field name, since the path is
     * resolved by that property name.
     */
    public final BooleanPath multiselect = createBoolean("multiselect");

    public final BooleanPath prechecked = createBoolean("prechecked");

    /**
     * A list path over strings; a condition on one element goes through any() or a join rather
     * than through the list itself.
     */
    public final ListPath<String, StringPath> preselectedValues = this.<String, StringPath>createList("preselectedValues", String.class, StringPath.class, PathInits.DIRECT2);

    public final QProcessActionDetails processActionDetails;

    public final ListPath<String, StringPath> selectableValues = this.<String, StringPath>createList("selectableValues", String.class, StringPath.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPADCheckbox(String variable) {
        this(PADCheckbox.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPADCheckbox(Path<? extends PADCheckbox> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPADCheckbox(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPADCheckbox(PathMetadata metadata, PathInits inits) {
        this(PADCheckbox.class, metadata, inits);
    }

    public QPADCheckbox(Class<? extends PADCheckbox> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Left null when inits exclude processActionDetails; otherwise built under this path with
        // the nested inits for that property.
        this.processActionDetails = inits.isInitialized("processActionDetails") ? new QProcessActionDetails(forProperty("processActionDetails"), inits.get("processActionDetails")) : null;
    }

}
