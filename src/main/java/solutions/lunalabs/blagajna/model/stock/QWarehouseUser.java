/*
 * Querydsl path model for WarehouseUser, pairing a user with a warehouse, with the base-model
 * columns shared through _super. Both links are created in the five-argument constructor when the
 * init set names them, and QWarehouse.warehouseUsers uses this class for its list elements.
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
import solutions.lunalabs.blagajna.model.base.QUser;

/**
 * QWarehouseUser is a Querydsl query type for WarehouseUser
 */
public class QWarehouseUser extends EntityPathBase<WarehouseUser> {

    private static final long serialVersionUID = -233926617L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QWarehouseUser warehouseUser = new QWarehouseUser("warehouseUser");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * This is null when the init set leaves out user; the root warehouseUser instance creates it
     * through DIRECT2.
     */
    public final QUser user;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * This is null when the init set leaves out warehouse; if it is set,
     * warehouseUser.warehouse.name reaches the warehouse name column.
     */
    public final QWarehouse warehouse;

    public QWarehouseUser(String variable) {
        this(WarehouseUser.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWarehouseUser(Path<? extends WarehouseUser> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWarehouseUser(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWarehouseUser(PathMetadata metadata, PathInits inits) {
        this(WarehouseUser.class, metadata, inits);
    }

    public QWarehouseUser(Class<? extends WarehouseUser> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.user = inits.isInitialized("user") ? new QUser(forProperty("user"), inits.get("user")) : null;
        // user receives its child init set so QUser can build its own links, whereas warehouse is
        // built from the property path alone because QWarehouse accepts no init set.
        this.warehouse = inits.isInitialized("warehouse") ? new QWarehouse(forProperty("warehouse")) : null;
    }

}
