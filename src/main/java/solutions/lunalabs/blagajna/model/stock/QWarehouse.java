/*
 * Querydsl path model for Warehouse, whose parent model is QAddress. The address columns and the
 * base columns (createdAt, guid, updatedAt, version) are re-exposed from _super, next to the
 * warehouse's own name, identifier, capacity and active flag. Its only relation is the
 * warehouseUsers list. Because it holds no single entity link, its constructors take no init set,
 * and QStockTransferNote and QWarehouseUser build it from a property path alone.
 */
package solutions.lunalabs.blagajna.model.stock;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;

import solutions.lunalabs.blagajna.model.common.QAddress;

/**
 * QWarehouse is a Querydsl query type for Warehouse
 */
public class QWarehouse extends EntityPathBase<Warehouse> {

    private static final long serialVersionUID = -2111852996L;

    public static final QWarehouse warehouse = new QWarehouse("warehouse");

    /**
     * _super is a QAddress, not a QBaseModel, and every inherited field reads from it, so it must
     * stay declared above them or they would be copied as null.
     */
    public final QAddress _super = new QAddress(this);

    public final BooleanPath active = createBoolean("active");

    //inherited
    public final StringPath apartment = _super.apartment;

    //inherited
    public final NumberPath<Double> apiLat = _super.apiLat;

    //inherited
    public final NumberPath<Double> apiLon = _super.apiLon;

    //inherited
    public final StringPath cadastralNumber = _super.cadastralNumber;

    /**
     * capacity is a Double path, so a comparison such as capacity.goe(100.0) works on
     * floating-point values.
     */
    public final NumberPath<Double> capacity = createNumber("capacity", Double.class);

    //inherited
    public final StringPath city = _super.city;

    //inherited
    public final StringPath country = _super.country;

    //inherited
    public final StringPath countryCode = _super.countryCode;

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final StringPath houseNumber = _super.houseNumber;

    /**
     * identifier and name are separate string columns, and each can be matched with eq, like or
     * containsIgnoreCase.
     */
    public final StringPath identifier = createString("identifier");

    //inherited
    public final NumberPath<Double> latitude = _super.latitude;

    //inherited
    public final NumberPath<Double> longitude = _super.longitude;

    public final StringPath name = createString("name");

    //inherited
    public final StringPath postCode = _super.postCode;

    //inherited
    public final StringPath propertyNumber = _super.propertyNumber;

    //inherited
    public final StringPath street = _super.street;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Each QWarehouseUser element built for this list gets DIRECT2, so warehouseUsers.any().user
     * gives a usable path even though QWarehouse itself sets up no links.
     */
    public final ListPath<WarehouseUser, QWarehouseUser> warehouseUsers = this.<WarehouseUser, QWarehouseUser>createList("warehouseUsers", WarehouseUser.class, QWarehouseUser.class, PathInits.DIRECT2);

    /**
     * The variable becomes the query alias; pick a different one for each Warehouse join within
     * the same query.
     */
    public QWarehouse(String variable) {
        super(Warehouse.class, PathMetadataFactory.forVariable(variable));
    }

    public QWarehouse(Path<? extends Warehouse> path) {
        super(path.getType(), path.getMetadata());
    }

    public QWarehouse(PathMetadata metadata) {
        super(Warehouse.class, metadata);
    }

}
