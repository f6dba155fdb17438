/*
 * Querydsl path type for WSOQueuedTakenMaterial. It has base-model paths through _super, a Long
 * date, a BigDecimal takenQuantity, and association paths to a work sub-order and to an
 * available-material record. The final constructor creates the association paths only where the
 * PathInits include them, and the other constructors derive those inits from INITS or from the
 * path's position.
 */
package solutions.lunalabs.blagajna.model.project.workorder;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QWSOQueuedTakenMaterial is a Querydsl query type for WSOQueuedTakenMaterial
 */
public class QWSOQueuedTakenMaterial extends EntityPathBase<WSOQueuedTakenMaterial> {

    private static final long serialVersionUID = 1643488125L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QWSOQueuedTakenMaterial wSOQueuedTakenMaterial = new QWSOQueuedTakenMaterial("wSOQueuedTakenMaterial");

    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Compared as a raw Long in queries; any conversion to or from a date is left to the caller.
     */
    public final NumberPath<Long> date = createNumber("date", Long.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<java.math.BigDecimal> takenQuantity = createNumber("takenQuantity", java.math.BigDecimal.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    /**
     * Built with the nested init spec, so its own associations are available from a root instance.
     */
    public final QWorkSubOrder workSubOrder;

    /**
     * Null unless wsoAvailableMaterial is initialised. When present, every property is a simple
     * value path, since QWSOAvailableMaterial defines no association fields.
     */
    public final QWSOAvailableMaterial wsoAvailableMaterial;

    public QWSOQueuedTakenMaterial(String variable) {
        this(WSOQueuedTakenMaterial.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWSOQueuedTakenMaterial(Path<? extends WSOQueuedTakenMaterial> path) {
        // The depth of nested initialisation depends on whether the given path is a root variable;
        // see PathInits.getFor.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWSOQueuedTakenMaterial(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWSOQueuedTakenMaterial(PathMetadata metadata, PathInits inits) {
        this(WSOQueuedTakenMaterial.class, metadata, inits);
    }

    public QWSOQueuedTakenMaterial(Class<? extends WSOQueuedTakenMaterial> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The superclass call on the line above must come first, because forProperty builds child
        // metadata on this path.
        this.workSubOrder = inits.isInitialized("workSubOrder") ? new QWorkSubOrder(forProperty("workSubOrder"), inits.get("workSubOrder")) : null;
        // The inits object is not passed on here, because QWSOAvailableMaterial has no constructor
        // that takes one and no associations that would use it.
        this.wsoAvailableMaterial = inits.isInitialized("wsoAvailableMaterial") ? new QWSOAvailableMaterial(forProperty("wsoAvailableMaterial")) : null;
    }

}
