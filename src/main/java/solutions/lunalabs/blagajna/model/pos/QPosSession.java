/*
 * Describes the PosSession entity as typed query paths over its cash amounts, its start and finish
 * numbers, and its cashier and user associations. Identity and audit paths are borrowed from a
 * base-model path on the same root. Every constructor funnels into the three-argument one, which
 * builds only the association paths that the PathInits value allows.
 */
package solutions.lunalabs.blagajna.model.pos;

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
 * QPosSession is a Querydsl query type for PosSession
 */
@SuppressWarnings("all")
public class QPosSession extends EntityPathBase<PosSession> {

    private static final long serialVersionUID = -631050485L;

    /**
     * DIRECT2 builds associations two levels deep: cashier and user both exist, and user also gets
     * its own direct association paths.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPosSession posSession = new QPosSession("posSession");

    /**
     * Keep this above the inherited fields: initializers run in source order, so moving it down
     * would leave createdAt, guid, updatedAt and version null.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final QCashier cashier;

    public final NumberPath<java.math.BigDecimal> cashSummary = createNumber("cashSummary", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<java.math.BigDecimal> electronicSummary = createNumber("electronicSummary", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> endingCash = createNumber("endingCash", java.math.BigDecimal.class);

    public final NumberPath<Long> finish = createNumber("finish", Long.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<Long> start = createNumber("start", Long.class);

    public final NumberPath<java.math.BigDecimal> startingCash = createNumber("startingCash", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final QUser user;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPosSession(String variable) {
        this(PosSession.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPosSession(Path<? extends PosSession> path) {
        // Keeps the given path's type and metadata, so the instance can stand for a subtype or a
        // join alias, and getFor adapts the default inits to that position.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPosSession(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPosSession(PathMetadata metadata, PathInits inits) {
        this(PosSession.class, metadata, inits);
    }

    public QPosSession(Class<? extends PosSession> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // An association left out of inits stays null, so chaining through it throws
        // NullPointerException. user receives inits.get("user") for deeper nesting, while cashier
        // is built with no inits of its own.
        this.cashier = inits.isInitialized("cashier") ? new QCashier(forProperty("cashier")) : null;
        this.user = inits.isInitialized("user") ? new QUser(forProperty("user"), inits.get("user")) : null;
    }

}
