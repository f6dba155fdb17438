/*
 * Provides typed Querydsl paths for GdprToken, covering its expiresAfter number, the base-model
 * columns and the customer association. Queries use the static gdprToken instance or a new one
 * with its own variable name. All constructors lead to the three-argument one, which builds
 * customer only when the given PathInits include it. Base columns come from a QBaseModel wrapping
 * this path.
 */
package solutions.lunalabs.blagajna.model.customer;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QGdprToken is a Querydsl query type for GdprToken
 */
public class QGdprToken extends EntityPathBase<GdprToken> {

    private static final long serialVersionUID = -37485223L;

    /**
     * DIRECT2 has a root instance build customer and that customer's direct associations.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QGdprToken gdprToken = new QGdprToken("gdprToken");

    /**
     * Wraps this path so the inherited columns resolve to this entity.
     */
    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Null on nested paths whose inits leave customer out; check before use when reaching this
     * class through another entity.
     */
    public final QCustomer customer;

    /**
     * Long number path, so expiry checks compare it numerically, for example with lt or goe.
     */
    public final NumberPath<Long> expiresAfter = createNumber("expiresAfter", Long.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QGdprToken(String variable) {
        this(GdprToken.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QGdprToken(Path<? extends GdprToken> path) {
        // PathInits.getFor gives INITS only at a root path; nested paths get depth-based inits.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QGdprToken(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QGdprToken(PathMetadata metadata, PathInits inits) {
        this(GdprToken.class, metadata, inits);
    }

    public QGdprToken(Class<? extends GdprToken> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The nested inits under "customer" are passed on so QCustomer knows how deep to build.
        this.customer = inits.isInitialized("customer") ? new QCustomer(forProperty("customer"), inits.get("customer")) : null;
    }

}
