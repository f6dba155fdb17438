/*
 * Querydsl path type for WSOPlannedResource. It offers base-model paths through _super, three
 * free-text custom fields, a Long milliseconds value and a BigDecimal quantity. It also holds four
 * association paths, to an offer item, a product, a warehouse item and a work sub-order. The final
 * constructor decides which association paths exist from the given PathInits, and the other
 * constructors only supply the type, metadata and inits it needs. Queries start from the static
 * wSOPlannedResource alias or from a new instance with its own variable name.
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
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.offer.QOfferItem;
import solutions.lunalabs.blagajna.model.pos.QProduct;
import solutions.lunalabs.blagajna.model.stock.QWarehouseItem;

/**
 * QWSOPlannedResource is a Querydsl query type for WSOPlannedResource
 */
public class QWSOPlannedResource extends EntityPathBase<WSOPlannedResource> {

    private static final long serialVersionUID = 623297044L;

    /**
     * Two-level initialisation for root instances, so expressions such as
     * wSOPlannedResource.product.someAssociation work without manual init.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QWSOPlannedResource wSOPlannedResource = new QWSOPlannedResource("wSOPlannedResource");

    /**
     * Wraps this path, so the inherited fields below refer to the same alias as the entity's own
     * properties.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * The three custom string fields are separate string columns, queried with the usual
     * StringPath operations such as like or containsIgnoreCase.
     */
    public final StringPath customResourceDetails = createString("customResourceDetails");

    public final StringPath customResourceName = createString("customResourceName");

    public final StringPath customUnitOfMeasure = createString("customUnitOfMeasure");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * A plain Long number path; comparisons use raw long values, with no date or time conversion.
     */
    public final NumberPath<Long> milliseconds = createNumber("milliseconds", Long.class);

    /**
     * Each association path below is null unless its name is covered by the PathInits used at
     * construction.
     */
    public final QOfferItem offerItem;

    public final QProduct product;

    /**
     * BigDecimal, so sums and comparisons in queries keep exact decimal values.
     */
    public final NumberPath<java.math.BigDecimal> quantity = createNumber("quantity", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final QWarehouseItem warehouseItem;

    public final QWorkSubOrder workSubOrder;

    public QWSOPlannedResource(String variable) {
        this(WSOPlannedResource.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWSOPlannedResource(Path<? extends WSOPlannedResource> path) {
        // A root path keeps INITS; a path reached through another path gets the shallower set
        // chosen by PathInits.getFor.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWSOPlannedResource(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWSOPlannedResource(PathMetadata metadata, PathInits inits) {
        this(WSOPlannedResource.class, metadata, inits);
    }

    public QWSOPlannedResource(Class<? extends WSOPlannedResource> type, PathMetadata metadata, PathInits inits) {
        // The superclass must be set up before forProperty can create child metadata under this
        // path, so the call has to stay first.
        super(type, metadata, inits);
        // Each of the four assignments passes the matching sub-spec from inits.get, so the nested
        // path builds its own associations one level shallower than this one.
        this.offerItem = inits.isInitialized("offerItem") ? new QOfferItem(forProperty("offerItem"), inits.get("offerItem")) : null;
        this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
        this.warehouseItem = inits.isInitialized("warehouseItem") ? new QWarehouseItem(forProperty("warehouseItem"), inits.get("warehouseItem")) : null;
        this.workSubOrder = inits.isInitialized("workSubOrder") ? new QWorkSubOrder(forProperty("workSubOrder"), inits.get("workSubOrder")) : null;
    }

}
