/*
 * Querydsl path type for checkbox values of finished process details, used to build type-safe
 * predicates over the checked value, the multiselect flag, the list of selected strings and the
 * link to the detail. The static finPADCheckbox instance serves as the default root variable. The
 * base-model paths are taken from _super, so both objects address the same columns. Every
 * constructor funnels into the last one, which lets the superclass record type and metadata and
 * then creates the nested finProcessDetail path only when the given inits ask for it.
 */
package solutions.lunalabs.blagajna.model.process.finishedprocess.details;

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

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.finishedprocess.QFinProcessDetail;

/**
 * QFinPADCheckbox is a Querydsl query type for FinPADCheckbox
 */
public class QFinPADCheckbox extends EntityPathBase<FinPADCheckbox> {

    private static final long serialVersionUID = -2028972330L;

    /**
     * DIRECT2 initializes reference paths two levels below a root variable, so finProcessDetail
     * and its own direct references are ready to use without explicit joins.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QFinPADCheckbox finPADCheckbox = new QFinPADCheckbox("finPADCheckbox");

    /**
     * Wraps this same path as a base-model view, so createdAt, guid, updatedAt and version below
     * point at the shared base columns rather than new paths.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QFinProcessDetail finProcessDetail;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath multiselect = createBoolean("multiselect");

    /**
     * Each element is typed as a StringPath, so list expressions such as any() or get(i) yield
     * string paths usable in string predicates.
     */
    public final ListPath<String, StringPath> selectedValues = this.<String, StringPath>createList("selectedValues", String.class, StringPath.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final BooleanPath value = createBoolean("value");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QFinPADCheckbox(String variable) {
        this(FinPADCheckbox.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QFinPADCheckbox(Path<? extends FinPADCheckbox> path) {
        // PathInits.getFor derives the init depth from where the given metadata sits, using INITS
        // when the metadata is a root variable.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QFinPADCheckbox(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QFinPADCheckbox(PathMetadata metadata, PathInits inits) {
        this(FinPADCheckbox.class, metadata, inits);
    }

    public QFinPADCheckbox(Class<? extends FinPADCheckbox> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Left null when inits exclude it: a QFinPADCheckbox built with PathInits.DEFAULT has
        // finProcessDetail == null, so reaching into it throws a NullPointerException and a join
        // alias must be used instead.
        this.finProcessDetail = inits.isInitialized("finProcessDetail") ? new QFinProcessDetail(forProperty("finProcessDetail"), inits.get("finProcessDetail")) : null;
    }
}
