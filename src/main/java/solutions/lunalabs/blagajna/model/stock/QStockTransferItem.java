/*
 * Querydsl path model for StockTransferItem: each public field is a typed expression that query
 * code combines into predicates, projections and joins over the item's quantity, its base-model
 * columns and its links to a transfer note and a warehouse item. Column paths from QBaseModel are
 * reached through _super. The two entity links are built in the five-argument constructor, which
 * every other constructor reaches, and the init set passed there decides how deep those links are
 * created.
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

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QStockTransferItem is a Querydsl query type for StockTransferItem
 */
public class QStockTransferItem extends EntityPathBase<StockTransferItem> {

    /**
     * Fixes the serialized form of this Serializable path, so changing it makes previously
     * serialized instances unreadable.
     */
    private static final long serialVersionUID = -1753481651L;

    /**
     * DIRECT2 makes a root instance create its direct entity links and one level inside them, so
     * stockTransferItem.stockTransferNote.createdBy is usable while links declared below createdBy
     * stay null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStockTransferItem stockTransferItem = new QStockTransferItem("stockTransferItem");

    /**
     * _super must stay declared above the inherited fields: initializers run in textual order, so
     * moving it below them would copy nulls into createdAt, guid, updatedAt and version.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * The property names given to createNumber and forProperty must match the entity's attribute
     * names, because the query is rendered from them.
     */
    public final NumberPath<java.math.BigDecimal> quantity = createNumber("quantity", java.math.BigDecimal.class);

    public final QStockTransferNote stockTransferNote;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final QWarehouseItem warehouseItem;

    public QStockTransferItem(String variable) {
        this(StockTransferItem.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStockTransferItem(Path<? extends StockTransferItem> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStockTransferItem(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStockTransferItem(PathMetadata metadata, PathInits inits) {
        this(StockTransferItem.class, metadata, inits);
    }

    public QStockTransferItem(Class<? extends StockTransferItem> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // This runs after super and after every field initializer, so _super and quantity already
        // exist here; each link is built only when the init set names it, and an unnamed link
        // stays null and throws NullPointerException when dereferenced.
        this.stockTransferNote = inits.isInitialized("stockTransferNote") ? new QStockTransferNote(forProperty("stockTransferNote"), inits.get("stockTransferNote")) : null;
        this.warehouseItem = inits.isInitialized("warehouseItem") ? new QWarehouseItem(forProperty("warehouseItem"), inits.get("warehouseItem")) : null;
    }

}
