/*
 * Query paths for OfferItem: typed paths for its pricing, discount, VAT, work-hour and text
 * columns, plus relations to its offer, product and warehouse item. Base columns are shared with a
 * QBaseModel built on this path. The three-argument constructor creates each relation only when
 * the given PathInits asks for it. It forwards the nested inits, so the depth set on the root
 * limits how far paths like offerItem.offer.creator can be navigated.
 */
package solutions.lunalabs.blagajna.model.offer;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QOfferItem is a Querydsl query type for OfferItem
 */
public class QOfferItem extends EntityPathBase<OfferItem> {

    /**
     * Serialization version id for the Serializable path type.
     */
    private static final long serialVersionUID = 1787638478L;

    /**
     * Two levels: on the root, offerItem.offer exists and so do the offer's own relations, such as
     * offerItem.offer.creator, but the offer receives no inits beyond that.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root aliased "offerItem"; self-joins or subqueries need a separate instance with its
     * own variable name.
     */
    public static final QOfferItem offerItem = new QOfferItem("offerItem");

    /**
     * Declared first so the later fields copied from it are not null when they are initialized.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath additionalDescription = createString("additionalDescription");

    public final NumberPath<java.math.BigDecimal> cataloguePrice = createNumber("cataloguePrice", java.math.BigDecimal.class);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<java.math.BigDecimal> customerFinalPrice = createNumber("customerFinalPrice", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> customerFinalPriceBeforeVat = createNumber("customerFinalPriceBeforeVat", java.math.BigDecimal.class);

    /**
     * Each XSum path is only a column reference; no relation to the per-unit column is computed
     * here, so an equality such as priceSum = price × quantity must be written in the query
     * itself.
     */
    public final NumberPath<java.math.BigDecimal> customerFinalPriceBeforeVatSum = createNumber("customerFinalPriceBeforeVatSum", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> customerFinalPriceSum = createNumber("customerFinalPriceSum", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> customerPrice = createNumber("customerPrice", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> customerPriceBeforeDisc = createNumber("customerPriceBeforeDisc", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> customerPriceBeforeDiscSum = createNumber("customerPriceBeforeDiscSum", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> customerPriceBeforeOfferDisc = createNumber("customerPriceBeforeOfferDisc", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> customerPriceBeforeOfferDiscSum = createNumber("customerPriceBeforeOfferDiscSum", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> customerPriceSum = createNumber("customerPriceSum", java.math.BigDecimal.class);

    /**
     * discount and offerDiscount are separate columns, one kept on the item and one named after
     * the offer-level discount, and either can be filtered on its own.
     */
    public final NumberPath<java.math.BigDecimal> discount = createNumber("discount", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> discountValue = createNumber("discountValue", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> discountValueSum = createNumber("discountValueSum", java.math.BigDecimal.class);

    public final StringPath displayedName = createString("displayedName");

    public final StringPath freeText = createString("freeText");

    /**
     * Same path object as _super.guid, so predicates on it match those built through QBaseModel.
     */
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<java.math.BigDecimal> hourlyRate = createNumber("hourlyRate", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> hoursPerUnit = createNumber("hoursPerUnit", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> hoursSum = createNumber("hoursSum", java.math.BigDecimal.class);

    /**
     * normId is a plain UUID column, not a relation, so linking it to another entity needs an
     * explicit join condition on the value.
     */
    public final ComparablePath<java.util.UUID> normId = createComparable("normId", java.util.UUID.class);

    public final NumberPath<Integer> normMinutes = createNumber("normMinutes", Integer.class);

    public final StringPath normName = createString("normName");

    /**
     * Null unless the inits include "offer"; the single-argument path constructors can pass fewer
     * inits than INITS, and then this stays null.
     */
    public final QOffer offer;

    public final NumberPath<java.math.BigDecimal> offerDiscount = createNumber("offerDiscount", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> offerDiscountValue = createNumber("offerDiscountValue", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> offerDiscountValueSum = createNumber("offerDiscountValueSum", java.math.BigDecimal.class);

    /**
     * Integer path, so ordering by position sorts numerically.
     */
    public final NumberPath<Integer> position = createNumber("position", Integer.class);

    public final NumberPath<java.math.BigDecimal> price = createNumber("price", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> priceSum = createNumber("priceSum", java.math.BigDecimal.class);

    public final solutions.lunalabs.blagajna.model.pos.QProduct product;

    public final NumberPath<java.math.BigDecimal> quantity = createNumber("quantity", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> rebate = createNumber("rebate", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> rvcPercent = createNumber("rvcPercent", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> rvcPerUnit = createNumber("rvcPerUnit", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> rvcSum = createNumber("rvcSum", java.math.BigDecimal.class);

    /**
     * Enum paths for typeOfFreeText and vatRate take constants of their enums; vat and vatValue
     * are separate numeric columns.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.TypeOfFreeText> typeOfFreeText = createEnum("typeOfFreeText", solutions.lunalabs.hermes.enums.TypeOfFreeText.class);

    public final StringPath unitOfMeasure = createString("unitOfMeasure");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<java.math.BigDecimal> vat = createNumber("vat", java.math.BigDecimal.class);

    public final EnumPath<solutions.lunalabs.hermes.enums.VatRateType> vatRate = createEnum("vatRate", solutions.lunalabs.hermes.enums.VatRateType.class);

    public final NumberPath<java.math.BigDecimal> vatValue = createNumber("vatValue", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> vatValueSum = createNumber("vatValueSum", java.math.BigDecimal.class);

    public final NumberPath<Integer> version = _super.version;

    public final solutions.lunalabs.blagajna.model.stock.QWarehouseItem warehouseItem;

    public final NumberPath<java.math.BigDecimal> workValue = createNumber("workValue", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> workValueSum = createNumber("workValueSum", java.math.BigDecimal.class);

    /**
     * Builds a root path with the full INITS.
     */
    public QOfferItem(String variable) {
        this(OfferItem.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Takes the type from the given path, so a path for a subtype of OfferItem keeps that type.
     */
    public QOfferItem(Path<? extends OfferItem> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    /**
     * Used when this item is reached as a property of another path; PathInits.getFor chooses the
     * inits.
     */
    public QOfferItem(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOfferItem(PathMetadata metadata, PathInits inits) {
        this(OfferItem.class, metadata, inits);
    }

    /**
     * Relations are assigned after super() and the field initializers, so forProperty can build
     * child metadata under this path.
     */
    public QOfferItem(Class<? extends OfferItem> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // For the root instance, inits.get("offer") leaves one level, so the QOffer built here
        // creates its own relations but passes them no further inits.
        this.offer = inits.isInitialized("offer") ? new QOffer(forProperty("offer"), inits.get("offer")) : null;
        this.product = inits.isInitialized("product") ? new solutions.lunalabs.blagajna.model.pos.QProduct(forProperty("product"), inits.get("product")) : null;
        // QProduct and QWarehouseItem each receive their share of the inits in the same way.
        this.warehouseItem = inits.isInitialized("warehouseItem") ? new solutions.lunalabs.blagajna.model.stock.QWarehouseItem(forProperty("warehouseItem"), inits.get("warehouseItem")) : null;
    }

}
