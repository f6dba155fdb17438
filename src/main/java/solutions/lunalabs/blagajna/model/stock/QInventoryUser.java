/*
 * Querydsl metamodel for InventoryUser, which links an inventory to a user, for type-safe queries.
 * The static inventoryUser field is the default root alias. Each constructor resolves its
 * PathInits and hands off to the five-argument constructor. That constructor creates the inventory
 * and user paths only when the inits cover them, so deep navigation depends on INITS.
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

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QUser;

/**
 * QInventoryUser is a Querydsl query type for InventoryUser
 */
public class QInventoryUser extends EntityPathBase<InventoryUser> {

    private static final long serialVersionUID = -511935936L;

    /**
     * Two levels deep: for example, inventoryUser.user and its direct associations are available,
     * but the level after that is null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QInventoryUser inventoryUser = new QInventoryUser("inventoryUser");

    /**
     * The inherited paths below are aliases of this BaseModel view's fields.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QInventory inventory;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final QUser user;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QInventoryUser(String variable) {
        this(InventoryUser.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QInventoryUser(Path<? extends InventoryUser> path) {
        // The init depth is derived from the wrapped path's metadata instead of using INITS
        // directly.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QInventoryUser(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QInventoryUser(PathMetadata metadata, PathInits inits) {
        this(InventoryUser.class, metadata, inits);
    }

    public QInventoryUser(Class<? extends InventoryUser> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // A null path here means the query must join the association through its own alias before
        // going deeper.
        this.inventory = inits.isInitialized("inventory") ? new QInventory(forProperty("inventory"), inits.get("inventory")) : null;
        this.user = inits.isInitialized("user") ? new QUser(forProperty("user"), inits.get("user")) : null;
    }

}
