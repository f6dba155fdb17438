/*
 * Describes the FinPADNumber entity for type-safe Querydsl queries. It exposes a BigDecimal value
 * path, the audit paths shared through QBaseModel, and a QFinProcessDetail reference. The
 * constructors chain to the last one, which builds finProcessDetail only when the supplied
 * PathInits include it.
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
 * QFinPADNumber is a Querydsl query type for FinPADNumber
 */
@SuppressWarnings("this-escape")
public class QFinPADNumber extends EntityPathBase<FinPADNumber> {

    private static final long serialVersionUID = 1509408540L;

    /**
     * With DIRECT2, the root instance initializes finProcessDetail and passes it one further level
     * of reference settings.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QFinPADNumber finPADNumber = new QFinPADNumber("finPADNumber");

    /**
     * Placed before the alias fields that read it, because field initializers run top to bottom.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final solutions.lunalabs.blagajna.model.process.finishedprocess.QFinProcessDetail finProcessDetail;

    //inherited
    public final com.querydsl.core.types.dsl.ComparablePath<java.util.UUID> guid = _super.guid;

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * A NumberPath of BigDecimal supports arithmetic and numeric comparison in queries.
     */
    public final NumberPath<java.math.BigDecimal> value = createNumber("value", java.math.BigDecimal.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QFinPADNumber(String variable) {
        this(FinPADNumber.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QFinPADNumber(Path<? extends FinPADNumber> path) {
        // Takes type and metadata from the given path and asks PathInits.getFor for settings
        // matching that metadata.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QFinPADNumber(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QFinPADNumber(PathMetadata metadata, PathInits inits) {
        this(FinPADNumber.class, metadata, inits);
    }

    public QFinPADNumber(Class<? extends FinPADNumber> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Without the property in inits, this stays null, and queries cannot navigate from this
        // path to the process detail.
        this.finProcessDetail = inits.isInitialized("finProcessDetail") ? new solutions.lunalabs.blagajna.model.process.finishedprocess.QFinProcessDetail(forProperty("finProcessDetail"), inits.get("finProcessDetail")) : null;
    }

}
