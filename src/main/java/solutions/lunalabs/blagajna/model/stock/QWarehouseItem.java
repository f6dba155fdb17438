/*
 * Querydsl path model for WarehouseItem. It covers text identifiers, BigDecimal dimensions and
 * weight, decimal-place and minute counts, an organisation-method enum, the list of stocks and a
 * link to a QNorm. Base-model columns come from _super, and the norm link, its only entity link,
 * is created in the five-argument constructor that the other four feed with type, metadata and an
 * init set. QStockTransferItem and QWhItemCompanyCipher reach this class through their
 * warehouseItem fields.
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
import solutions.lunalabs.blagajna.model.offer.QNorm;

/**
 * QWarehouseItem is a Querydsl query type for WarehouseItem
 */
public class QWarehouseItem extends EntityPathBase<WarehouseItem> {

    private static final long serialVersionUID = -234283153L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QWarehouseItem warehouseItem = new QWarehouseItem("warehouseItem");

    /**
     * Declared before the inherited fields so that they copy real paths from it rather than null.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath cipher = createString("cipher");

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    /**
     * depth, height, weight and width are BigDecimal paths, so comparisons keep exact decimal
     * values, for example weight.gt(new BigDecimal("2.5")).
     */
    public final NumberPath<java.math.BigDecimal> depth = createNumber("depth", java.math.BigDecimal.class);

    public final StringPath description = createString("description");

    public final StringPath displayedName = createString("displayedName");

    public final StringPath ean = createString("ean");

    /**
     * endDecimalPlaces, midDecimalPlaces and normMinutes are Integer paths and compare as whole
     * numbers.
     */
    public final NumberPath<Integer> endDecimalPlaces = createNumber("endDecimalPlaces", Integer.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<java.math.BigDecimal> height = createNumber("height", java.math.BigDecimal.class);

    public final StringPath merskaEnota = createString("merskaEnota");

    public final NumberPath<Integer> midDecimalPlaces = createNumber("midDecimalPlaces", Integer.class);

    /**
     * minQuantityWarning is a BigDecimal path, so it can be compared with other numeric
     * expressions in the same query, not just with constants.
     */
    public final NumberPath<java.math.BigDecimal> minQuantityWarning = createNumber("minQuantityWarning", java.math.BigDecimal.class);

    public final StringPath name = createString("name");

    /**
     * This is null unless the init set names norm; for the root warehouseItem instance, DIRECT2
     * creates it.
     */
    public final QNorm norm;

    public final NumberPath<Integer> normMinutes = createNumber("normMinutes", Integer.class);

    /**
     * Conditions on organisationMethod take OrganisationMethod constants, through eq, ne or in.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.OrganisationMethod> organisationMethod = createEnum("organisationMethod", solutions.lunalabs.hermes.enums.OrganisationMethod.class);

    public final NumberPath<Long> sequence = createNumber("sequence", Long.class);

    /**
     * stocks.any() yields QStock element paths built with DIRECT2, for conditions over the item's
     * stock rows.
     */
    public final ListPath<Stock, QStock> stocks = this.<Stock, QStock>createList("stocks", Stock.class, QStock.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<java.math.BigDecimal> weight = createNumber("weight", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> width = createNumber("width", java.math.BigDecimal.class);

    public QWarehouseItem(String variable) {
        this(WarehouseItem.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWarehouseItem(Path<? extends WarehouseItem> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWarehouseItem(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWarehouseItem(PathMetadata metadata, PathInits inits) {
        this(WarehouseItem.class, metadata, inits);
    }

    public QWarehouseItem(Class<? extends WarehouseItem> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passing inits.get("norm") gives QNorm one level less depth than this instance had, which
        // keeps nested path creation bounded.
        this.norm = inits.isInitialized("norm") ? new QNorm(forProperty("norm"), inits.get("norm")) : null;
    }

}
