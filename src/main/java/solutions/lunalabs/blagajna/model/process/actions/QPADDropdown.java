/*
 * Querydsl query type for PADDropdown, exposing a single preselected string, a list of selectable
 * strings, the ProcessActionDetails link, and base-model fields drawn from a QBaseModel view of
 * the same alias. Its constructors all reach the three-argument form. That constructor sets the
 * link path from the supplied PathInits or leaves it null.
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

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.QProcessActionDetails;

/**
 * QPADDropdown is a Querydsl query type for PADDropdown
 */
public class QPADDropdown extends EntityPathBase<PADDropdown> {

    private static final long serialVersionUID = 1636927269L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPADDropdown pADDropdown = new QPADDropdown("pADDropdown");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * Plain string path, so it compares directly with eq or in, unlike the selectableValues list.
     */
    public final StringPath preselectedValue = createString("preselectedValue");

    public final QProcessActionDetails processActionDetails;

    /**
     * Collection path: checking whether preselectedValue is among these values needs any() or a
     * join, since the list itself is not a string expression.
     */
    public final ListPath<String, StringPath> selectableValues = this.<String, StringPath>createList("selectableValues", String.class, StringPath.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPADDropdown(String variable) {
        this(PADDropdown.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPADDropdown(Path<? extends PADDropdown> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPADDropdown(PathMetadata metadata) {
        // Metadata alone gives no type, so the next constructor in the chain supplies
        // PADDropdown.class.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPADDropdown(PathMetadata metadata, PathInits inits) {
        this(PADDropdown.class, metadata, inits);
    }

    public QPADDropdown(Class<? extends PADDropdown> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Not initialized inline because its presence depends on inits, which only the constructor
        // has.
        this.processActionDetails = inits.isInitialized("processActionDetails") ? new QProcessActionDetails(forProperty("processActionDetails"), inits.get("processActionDetails")) : null;
    }

}
