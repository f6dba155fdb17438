/*
 * Querydsl query type for ExePADCheckbox, giving paths for the checked and multiselect flags, two
 * string lists of selectable and selected values, and base-model columns read from a QBaseModel
 * bound to this path. The exeProcessDetail path is set up only in the three-argument constructor,
 * which the other constructors all call, and exists only when the PathInits passed down initialize
 * it; the static root uses DIRECT2, so it does.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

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
import solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail;

/**
 * QExePADCheckbox is a Querydsl query type for ExePADCheckbox
 */
public class QExePADCheckbox extends EntityPathBase<ExePADCheckbox> {

    private static final long serialVersionUID = -41828175L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QExePADCheckbox exePADCheckbox = new QExePADCheckbox("exePADCheckbox");

    /**
     * Base-model paths such as guid and version come from this instance, so they share this path's
     * root alias.
     */
    public final QBaseModel _super = new QBaseModel(this);

    /**
     * createBoolean registers the property name under this path, so the name has to match the
     * entity field.
     */
    public final BooleanPath checked = createBoolean("checked");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Null on paths whose inits leave exeProcessDetail uninitialized; check before navigating
     * through it.
     */
    public final solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail exeProcessDetail;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath multiselect = createBoolean("multiselect");

    /**
     * Element collection exposed as a ListPath, so predicates use any(), get(index) or contains
     * with StringPath elements.
     */
    public final ListPath<String, StringPath> selectableValues = this.<String, StringPath>createList("selectableValues", String.class, StringPath.class, PathInits.DIRECT2);

    /**
     * A separate property from selectableValues; a condition that relates the two lists names both
     * paths.
     */
    public final ListPath<String, StringPath> selectedValues = this.<String, StringPath>createList("selectedValues", String.class, StringPath.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Root path for the given alias with INITS.
     */
    public QExePADCheckbox(String variable) {
        this(ExePADCheckbox.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Takes type and metadata from an existing path, with inits derived from INITS for that
     * metadata.
     */
    public QExePADCheckbox(Path<? extends ExePADCheckbox> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExePADCheckbox(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExePADCheckbox(PathMetadata metadata, PathInits inits) {
        this(ExePADCheckbox.class, metadata, inits);
    }

    public QExePADCheckbox(Class<? extends ExePADCheckbox> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Builds the nested detail path under this path's exeProcessDetail property when the inits
        // allow it, handing down that property's own inits.
        this.exeProcessDetail = inits.isInitialized("exeProcessDetail") ? new solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail(forProperty("exeProcessDetail"), inits.get("exeProcessDetail")) : null;
    }

}
