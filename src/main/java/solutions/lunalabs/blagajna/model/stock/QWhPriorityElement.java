/*
 * Querydsl query type for an element of a warehouse priority group: a sequence number, the
 * inherited base-model fields, and paths to the element's warehouse and to its owning priority
 * group. The constructors chain into the three-argument one. That constructor builds the warehouse
 * and group paths only when the given inits mark them and leaves them null otherwise. The static
 * instance uses DIRECT2.
 */
package solutions.lunalabs.blagajna.model.stock;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QWhPriorityElement is a Querydsl query type for WhPriorityElement
 */
public class QWhPriorityElement extends EntityPathBase<WhPriorityElement> {

    private static final long serialVersionUID = 1497027616L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default root; separate aliases in one query need new instances.
     */
    public static final QWhPriorityElement whPriorityElement = new QWhPriorityElement("whPriorityElement");

    /**
     * Inherited paths share this root, so they address this element's own columns.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * Integer path, so ordering and range comparisons apply, e.g. sequence.asc().
     */
    public final NumberPath<Integer> sequence = createNumber("sequence", Integer.class);

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Null when the inits do not mark this property.
     */
    public final QWarehouse warehouse;

    /**
     * Built from metadata alone; the group's list path creates element paths only when used, so
     * this back-reference does not recurse during construction.
     */
    public final QWhPriorityGroup whPriorityGroup;

    public QWhPriorityElement(String variable) {
        this(WhPriorityElement.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Uses INITS when the given path is a root.
     */
    public QWhPriorityElement(Path<? extends WhPriorityElement> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWhPriorityElement(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWhPriorityElement(PathMetadata metadata, PathInits inits) {
        this(WhPriorityElement.class, metadata, inits);
    }

    /**
     * Assigns both association fields after the superclass has set up this node, since forProperty
     * depends on it.
     */
    public QWhPriorityElement(Class<? extends WhPriorityElement> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.warehouse = inits.isInitialized("warehouse") ? new QWarehouse(forProperty("warehouse")) : null;
        this.whPriorityGroup = inits.isInitialized("whPriorityGroup") ? new QWhPriorityGroup(forProperty("whPriorityGroup")) : null;
    }

}
