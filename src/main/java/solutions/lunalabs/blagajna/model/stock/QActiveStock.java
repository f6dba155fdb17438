/*
 * Querydsl metamodel for ActiveStock, used to build type-safe queries over its quantity, its stock
 * and warehouse-movement links, and the BaseModel columns. The static activeStock instance serves
 * as the default root alias. Every constructor funnels into the five-argument one, which creates
 * association paths only where the PathInits allow it.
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

/**
 * QActiveStock is a Querydsl query type for ActiveStock
 */
public class QActiveStock extends EntityPathBase<ActiveStock> {

    private static final long serialVersionUID = 797865193L;

    /**
     * DIRECT2 sets up association paths two levels deep. For example, activeStock.stock is built
     * together with its own direct associations, but paths one level below those are null and must
     * be reached with a new path.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QActiveStock activeStock = new QActiveStock("activeStock");

    /**
     * The inherited fields below reuse the paths from this BaseModel view, so that both refer to
     * the same columns.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final NumberPath<java.math.BigDecimal> activeQuantity = createNumber("activeQuantity", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QStock stock;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final QWhMovement whMovement;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QActiveStock(String variable) {
        this(ActiveStock.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QActiveStock(Path<? extends ActiveStock> path) {
        // Picks the init depth from the given metadata, so a root variable gets INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QActiveStock(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QActiveStock(PathMetadata metadata, PathInits inits) {
        this(ActiveStock.class, metadata, inits);
    }

    public QActiveStock(Class<? extends ActiveStock> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // An association left out of the inits stays null, so dereferencing it throws a
        // NullPointerException.
        this.stock = inits.isInitialized("stock") ? new QStock(forProperty("stock"), inits.get("stock")) : null;
        this.whMovement = inits.isInitialized("whMovement") ? new QWhMovement(forProperty("whMovement"), inits.get("whMovement")) : null;
    }

}
