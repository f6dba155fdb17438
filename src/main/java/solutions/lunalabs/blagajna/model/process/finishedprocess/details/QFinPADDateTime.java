/*
 * Describes the FinPADDateTime entity for type-safe Querydsl queries. Each public field is a path
 * that builds predicates, orderings or projections over one property: a local date-time value, the
 * audit columns shared through QBaseModel, and a reference to QFinProcessDetail. All the
 * constructors funnel into the last one, which uses PathInits to decide whether the
 * finProcessDetail path is built or left null.
 */
package solutions.lunalabs.blagajna.model.process.finishedprocess.details;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QFinPADDateTime is a Querydsl query type for FinPADDateTime
 */
@SuppressWarnings("this-escape")
public class QFinPADDateTime extends EntityPathBase<FinPADDateTime> {

    private static final long serialVersionUID = -1773114706L;

    /**
     * DIRECT2 initializes reference paths two levels deep, so the root instance builds
     * finProcessDetail and also hands it settings for its own references.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance whose variable name finPADDateTime becomes the alias in queries that
     * use it.
     */
    public static final QFinPADDateTime finPADDateTime = new QFinPADDateTime("finPADDateTime");

    /**
     * Declared before the inherited aliases because Java runs field initializers in textual order.
     * If it were moved after them, createdAt, guid, updatedAt and version would read a null
     * _super.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final solutions.lunalabs.blagajna.model.process.finishedprocess.QFinProcessDetail finProcessDetail;

    //inherited
    public final com.querydsl.core.types.dsl.ComparablePath<java.util.UUID> guid = _super.guid;

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * LocalDateTime carries no zone, unlike the ZonedDateTime audit timestamps.
     */
    public final DateTimePath<java.time.LocalDateTime> value = createDateTime("value", java.time.LocalDateTime.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QFinPADDateTime(String variable) {
        this(FinPADDateTime.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QFinPADDateTime(Path<? extends FinPADDateTime> path) {
        // Reuses another path's type and metadata, letting PathInits.getFor derive the init depth
        // from that metadata, with INITS as the base.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QFinPADDateTime(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QFinPADDateTime(PathMetadata metadata, PathInits inits) {
        this(FinPADDateTime.class, metadata, inits);
    }

    public QFinPADDateTime(Class<? extends FinPADDateTime> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Left null when the given inits exclude the property. A query must use a path whose inits
        // cover finProcessDetail before it can navigate through it.
        this.finProcessDetail = inits.isInitialized("finProcessDetail") ? new solutions.lunalabs.blagajna.model.process.finishedprocess.QFinProcessDetail(forProperty("finProcessDetail"), inits.get("finProcessDetail")) : null;
    }

}
