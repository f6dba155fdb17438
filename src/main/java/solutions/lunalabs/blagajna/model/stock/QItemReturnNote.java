/*
 * Maps ItemReturnNote to typed Querydsl paths for queries over return notes. Besides scalar
 * columns and a status enum, it exposes three associations: virtualWarehouse, warehouse and
 * workSubOrder. It also has a list path to its returned items. QReturnedItem points back to this
 * type, and that cycle only terminates because every construction consumes one level of PathInits.
 * All constructors end in the five-argument one, which decides from the inits which associations
 * to build.
 */
package solutions.lunalabs.blagajna.model.stock;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.project.workorder.QWorkSubOrder;
import solutions.lunalabs.hermes.enums.ItemReturnNoteStatus;

/**
 * QItemReturnNote is a Querydsl query type for ItemReturnNote
 */
@SuppressWarnings("this-escape")
public class QItemReturnNote extends EntityPathBase<ItemReturnNote> {

    /**
     * Serialization version of this Serializable path type.
     */
    private static final long serialVersionUID = 1021965532L;

    /**
     * Associations reach two levels below a root variable. This must be initialised before the
     * static instance that reads it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Root path aliased "itemReturnNote" in queries.
     */
    public static final QItemReturnNote itemReturnNote = new QItemReturnNote("itemReturnNote");

    /**
     * Declared first so the inherited field initialisers below can read it.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath comment = createString("comment");

    /**
     * ConfirmedTime and creationTime are Long number paths, so they compare numerically.
     */
    public final NumberPath<Long> confirmedTime = createNumber("confirmedTime", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<Long> creationTime = createNumber("creationTime", Long.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath identification = createString("identification");

    /**
     * Elements reached through any() or get(index) are QReturnedItem paths created with DIRECT2
     * inits. Because those point back here through itemReturnNote, the depth limit stops
     * construction from recursing.
     */
    public final ListPath<ReturnedItem, QReturnedItem> returnedItems = this.<ReturnedItem, QReturnedItem>createList("returnedItems", ReturnedItem.class, QReturnedItem.class, PathInits.DIRECT2);

    public final NumberPath<Long> sequence = createNumber("sequence", Long.class);

    public final EnumPath<ItemReturnNoteStatus> status = createEnum("status", ItemReturnNoteStatus.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final QVirtualWarehouse virtualWarehouse;

    public final QWarehouse warehouse;

    public final QWorkSubOrder workSubOrder;

    public final NumberPath<Long> yearlySequence = createNumber("yearlySequence", Long.class);

    /**
     * Entry point for a new alias, starting at the full INITS depth.
     */
    public QItemReturnNote(String variable) {
        this(ItemReturnNote.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QItemReturnNote(Path<? extends ItemReturnNote> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QItemReturnNote(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QItemReturnNote(PathMetadata metadata, PathInits inits) {
        this(ItemReturnNote.class, metadata, inits);
    }

    public QItemReturnNote(Class<? extends ItemReturnNote> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // VirtualWarehouse and warehouse are built from their property paths without inits.
        // WorkSubOrder gets its nested inits so its own associations can exist. Any of them is
        // null when the inits do not name it.
        this.virtualWarehouse = inits.isInitialized("virtualWarehouse") ? new QVirtualWarehouse(forProperty("virtualWarehouse")) : null;
        this.warehouse = inits.isInitialized("warehouse") ? new QWarehouse(forProperty("warehouse")) : null;
        this.workSubOrder = inits.isInitialized("workSubOrder") ? new QWorkSubOrder(forProperty("workSubOrder"), inits.get("workSubOrder")) : null;
    }

}
