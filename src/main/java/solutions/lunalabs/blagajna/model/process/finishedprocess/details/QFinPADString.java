/*
 * Describes the FinPADString entity for type-safe Querydsl queries. It exposes a string value
 * path, the audit paths taken from QBaseModel, and a QFinProcessDetail reference. Every
 * constructor ends in the five-argument one, which creates finProcessDetail only when the
 * PathInits allow it.
 */
package solutions.lunalabs.blagajna.model.process.finishedprocess.details;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QFinPADString is a Querydsl query type for FinPADString
 */
@SuppressWarnings("this-escape")
public class QFinPADString extends EntityPathBase<FinPADString> {

    private static final long serialVersionUID = 1651786724L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root path aliased as finPADString.
     */
    public static final QFinPADString finPADString = new QFinPADString("finPADString");

    /**
     * Must come before createdAt and the other aliases, whose initializers read it in declaration
     * order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final solutions.lunalabs.blagajna.model.process.finishedprocess.QFinProcessDetail finProcessDetail;

    //inherited
    public final com.querydsl.core.types.dsl.ComparablePath<java.util.UUID> guid = _super.guid;

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * A StringPath supports text predicates such as like, contains and case-insensitive equality.
     */
    public final StringPath value = createString("value");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QFinPADString(String variable) {
        this(FinPADString.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QFinPADString(Path<? extends FinPADString> path) {
        // Wraps an existing path's type and metadata, with inits derived from that metadata and
        // based on INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QFinPADString(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QFinPADString(PathMetadata metadata, PathInits inits) {
        this(FinPADString.class, metadata, inits);
    }

    public QFinPADString(Class<? extends FinPADString> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Null when the inits exclude finProcessDetail. Otherwise the nested path receives the
        // inits one level deeper.
        this.finProcessDetail = inits.isInitialized("finProcessDetail") ? new solutions.lunalabs.blagajna.model.process.finishedprocess.QFinProcessDetail(forProperty("finProcessDetail"), inits.get("finProcessDetail")) : null;
    }

}
