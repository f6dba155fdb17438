/*
 * Querydsl query type for ViewDataDisplay entities, used to build type-safe predicates and joins
 * over their columns and associations. A path is built from a variable name, another path or path
 * metadata, and every constructor ends in the three-argument one. That constructor creates the
 * nested paths for cellDisplay, nativeCellDisplay and viewData only when the PathInits passed in
 * mark them as initialized. Otherwise those fields stay null. The timestamp, guid and version
 * paths are taken from the shared QBaseModel parent path instead of being created again here.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QViewDataDisplay is a Querydsl query type for ViewDataDisplay
 */
public class QViewDataDisplay extends EntityPathBase<ViewDataDisplay> {

    private static final long serialVersionUID = -742267307L;

    /**
     * DIRECT2 makes the nested association paths reachable two levels deep from a root path,
     * without the caller listing them.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root path whose alias in generated queries is "viewDataDisplay"; create another
     * instance with a different variable to join this entity to itself.
     */
    public static final QViewDataDisplay viewDataDisplay = new QViewDataDisplay("viewDataDisplay");

    /**
     * Field initializers run in textual order, so this must stay above the inherited paths that
     * read from it.
     */
    public final QBaseModel _super = new QBaseModel(this);

    /**
     * Null unless the inits mark cellDisplay as initialized; chaining through it on such a path
     * throws NullPointerException.
     */
    public final QCellDisplay cellDisplay;

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final QNativeCellDisplay nativeCellDisplay;

    public final NumberPath<Integer> sequence = createNumber("sequence", Integer.class);

    public final BooleanPath showFilter = createBoolean("showFilter");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final QViewData viewData;

    public QViewDataDisplay(String variable) {
        this(ViewDataDisplay.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QViewDataDisplay(Path<? extends ViewDataDisplay> path) {
        // Reuses the given path's type and metadata, so the new path refers to the same
        // expression, with inits resolved for that position.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QViewDataDisplay(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QViewDataDisplay(PathMetadata metadata, PathInits inits) {
        this(ViewDataDisplay.class, metadata, inits);
    }

    public QViewDataDisplay(Class<? extends ViewDataDisplay> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.cellDisplay = inits.isInitialized("cellDisplay") ? new QCellDisplay(forProperty("cellDisplay"), inits.get("cellDisplay")) : null;
        this.nativeCellDisplay = inits.isInitialized("nativeCellDisplay") ? new QNativeCellDisplay(forProperty("nativeCellDisplay"), inits.get("nativeCellDisplay")) : null;
        // Built from the property path alone without passing inits, so it does not receive the
        // nested init settings the other two associations get.
        this.viewData = inits.isInitialized("viewData") ? new QViewData(forProperty("viewData")) : null;
    }

}
