/*
 * Querydsl query type for a warehouse movement, used to build type-checked queries over its price,
 * quantity, rebate and VAT amounts, its inherited base-model fields, and its links to a delivery
 * note, release note, two company ciphers, warehouse, warehouse item and available work-order
 * material. Every public constructor ends in the three-argument one. That constructor creates each
 * association path only when the PathInits it receives marks that property, and otherwise leaves
 * the field null. The shared static instance is rooted at the variable "whMovement" with DIRECT2,
 * so its associations are ready to navigate.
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

import java.math.BigDecimal;
import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.project.workorder.QWSOAvailableMaterial;

/**
 * QWhMovement is a Querydsl query type for WhMovement
 */
public class QWhMovement extends EntityPathBase<WhMovement> {

    private static final long serialVersionUID = -193262009L;

    /**
     * DIRECT2 initializes associations up to two property levels below the root, e.g.
     * whMovement.warehouseItem and the associations directly under it; anything deeper stays null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default root; a query that needs two independent movement aliases, such as a
     * self-join, needs a second instance made with the String constructor.
     */
    public static final QWhMovement whMovement = new QWhMovement("whMovement");

    /**
     * The base-model paths are built on this same root, so createdAt, guid, updatedAt and version
     * below address this movement's own columns.
     */
    public final QBaseModel _super = new QBaseModel(this);

    /**
     * Amount paths are BigDecimal-typed, so arithmetic and comparisons in queries stay decimal.
     */
    public final NumberPath<BigDecimal> cataloguePrice = createNumber("cataloguePrice", BigDecimal.class);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<BigDecimal> fullPriceSum = createNumber("fullPriceSum", BigDecimal.class);

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * Null unless the inits mark this property, so navigating through it from a path built with
     * too shallow inits throws NullPointerException.
     */
    public final QItemDeliveryNote itemDeliveryNote;

    public final QItemReleaseNote itemReleaseNote;

    public final QWhItemCompanyCipher manufacturerCipher;

    public final NumberPath<BigDecimal> purchasePriceSum = createNumber("purchasePriceSum", BigDecimal.class);

    public final NumberPath<BigDecimal> quantity = createNumber("quantity", BigDecimal.class);

    public final NumberPath<BigDecimal> quantityToReturn = createNumber("quantityToReturn", BigDecimal.class);

    public final NumberPath<BigDecimal> rebate = createNumber("rebate", BigDecimal.class);

    public final NumberPath<BigDecimal> rebateSum = createNumber("rebateSum", BigDecimal.class);

    /**
     * Same query type as manufacturerCipher but a separate property, so the two ciphers are joined
     * and filtered independently.
     */
    public final QWhItemCompanyCipher supplierCipher;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<BigDecimal> vat = createNumber("vat", BigDecimal.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final QWarehouse warehouse;

    public final QWarehouseItem warehouseItem;

    public final QWSOAvailableMaterial wsoAvailableMaterial;

    /**
     * Roots a new alias at the given variable name with DIRECT2 inits.
     */
    public QWhMovement(String variable) {
        this(WhMovement.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Reuses the type and metadata of an existing path, for example a subtype path, so the result
     * refers to that same node.
     */
    public QWhMovement(Path<? extends WhMovement> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    /**
     * A root path gets INITS through PathInits.getFor.
     */
    public QWhMovement(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWhMovement(PathMetadata metadata, PathInits inits) {
        this(WhMovement.class, metadata, inits);
    }

    /**
     * Runs after the superclass has set type and metadata, so forProperty below can derive child
     * paths from this node.
     */
    public QWhMovement(Class<? extends WhMovement> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get passes the nested inits for this property down, so the depth limit shrinks by
        // one at each level.
        this.itemDeliveryNote = inits.isInitialized("itemDeliveryNote") ? new QItemDeliveryNote(forProperty("itemDeliveryNote"), inits.get("itemDeliveryNote")) : null;
        this.itemReleaseNote = inits.isInitialized("itemReleaseNote") ? new QItemReleaseNote(forProperty("itemReleaseNote"), inits.get("itemReleaseNote")) : null;
        this.manufacturerCipher = inits.isInitialized("manufacturerCipher") ? new QWhItemCompanyCipher(forProperty("manufacturerCipher"), inits.get("manufacturerCipher")) : null;
        this.supplierCipher = inits.isInitialized("supplierCipher") ? new QWhItemCompanyCipher(forProperty("supplierCipher"), inits.get("supplierCipher")) : null;
        // QWarehouse is given only its property metadata, so its own associations follow its
        // constructor rather than the inits here.
        this.warehouse = inits.isInitialized("warehouse") ? new QWarehouse(forProperty("warehouse")) : null;
        this.warehouseItem = inits.isInitialized("warehouseItem") ? new QWarehouseItem(forProperty("warehouseItem"), inits.get("warehouseItem")) : null;
        this.wsoAvailableMaterial = inits.isInitialized("wsoAvailableMaterial") ? new QWSOAvailableMaterial(forProperty("wsoAvailableMaterial")) : null;
    }

}
