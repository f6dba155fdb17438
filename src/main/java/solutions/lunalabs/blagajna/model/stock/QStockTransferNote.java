/*
 * Querydsl path model for StockTransferNote, exposing its text, numeric, status and base-model
 * columns, the list of transfer items, and links to the creating user, a delivery note, a release
 * note and source and target warehouses. Base-model columns are shared through _super. Entity
 * links are created in the five-argument constructor, which every other constructor reaches, with
 * DIRECT2 used for a root instance; QStockTransferItem in turn links back to a note.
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

import java.time.ZonedDateTime;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QUser;

/**
 * QStockTransferNote is a Querydsl query type for StockTransferNote
 */
public class QStockTransferNote extends EntityPathBase<StockTransferNote> {

    private static final long serialVersionUID = -1753337044L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root instance whose variable name becomes the query alias; a query that needs this
     * entity twice must create a second instance with a different variable.
     */
    public static final QStockTransferNote stockTransferNote = new QStockTransferNote("stockTransferNote");

    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath comment = createString("comment");

    /**
     * confirmedDate, creationDate, sequence and yearlySequence are Long paths, so filtering and
     * ordering on them compare plain numbers rather than date-time values.
     */
    public final NumberPath<Long> confirmedDate = createNumber("confirmedDate", Long.class);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final QUser createdBy;

    public final NumberPath<Long> creationDate = createNumber("creationDate", Long.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath identification = createString("identification");

    public final QItemDeliveryNote itemDeliveryNote;

    public final QItemReleaseNote itemReleaseNote;

    public final NumberPath<Long> sequence = createNumber("sequence", Long.class);

    public final QWarehouse sourceWarehouse;

    /**
     * Conditions on status take StockTransferNoteStatus constants, through eq, ne or in.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.StockTransferNoteStatus> status = createEnum("status", solutions.lunalabs.hermes.enums.StockTransferNoteStatus.class);

    /**
     * The element paths of this list are built with DIRECT2 as well, so an item reached through
     * stockTransferItems.any() has its note and warehouse item links set up.
     */
    public final ListPath<StockTransferItem, QStockTransferItem> stockTransferItems = this.<StockTransferItem, QStockTransferItem>createList("stockTransferItems", StockTransferItem.class, QStockTransferItem.class, PathInits.DIRECT2);

    /**
     * sourceWarehouse and targetWarehouse both point at Warehouse, so joining both needs two
     * aliases, for example join(note.sourceWarehouse, new QWarehouse("src")) and
     * join(note.targetWarehouse, new QWarehouse("dst")).
     */
    public final QWarehouse targetWarehouse;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Long> yearlySequence = createNumber("yearlySequence", Long.class);

    public QStockTransferNote(String variable) {
        this(StockTransferNote.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStockTransferNote(Path<? extends StockTransferNote> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStockTransferNote(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStockTransferNote(PathMetadata metadata, PathInits inits) {
        this(StockTransferNote.class, metadata, inits);
    }

    public QStockTransferNote(Class<? extends StockTransferNote> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each child gets an init set one level shallower than this one: for the root
        // stockTransferNote, createdBy's own direct links are created, but the links beneath them
        // stay null.
        this.createdBy = inits.isInitialized("createdBy") ? new QUser(forProperty("createdBy"), inits.get("createdBy")) : null;
        this.itemDeliveryNote = inits.isInitialized("itemDeliveryNote") ? new QItemDeliveryNote(forProperty("itemDeliveryNote"), inits.get("itemDeliveryNote")) : null;
        this.itemReleaseNote = inits.isInitialized("itemReleaseNote") ? new QItemReleaseNote(forProperty("itemReleaseNote"), inits.get("itemReleaseNote")) : null;
        // Both warehouse links are built from the property path alone, because QWarehouse takes no
        // init set and sets up no entity links of its own.
        this.sourceWarehouse = inits.isInitialized("sourceWarehouse") ? new QWarehouse(forProperty("sourceWarehouse")) : null;
        this.targetWarehouse = inits.isInitialized("targetWarehouse") ? new QWarehouse(forProperty("targetWarehouse")) : null;
    }

}
