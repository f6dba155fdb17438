/*
 * Querydsl query type for RestMetric, giving typed paths for each of its columns. The paths cover
 * the endpoint, class, method, arguments and return type as strings, plus a call count, an
 * execution time and a log time. The base-model paths are shared through a QBaseModel bound to
 * this same path. As a result, a filter such as
 * restMetric.endpoint.eq(x).and(restMetric.createdAt.after(t)) refers to one row variable.
 */
package solutions.lunalabs.blagajna.model.base.statistics;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QRestMetric is a Querydsl query type for RestMetric
 */
public class QRestMetric extends EntityPathBase<RestMetric> {

    private static final long serialVersionUID = -782330879L;

    /**
     * Default instance aliased restMetric, used when a query needs only one RestMetric variable.
     */
    public static final QRestMetric restMetric = new QRestMetric("restMetric");

    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath arguments = createString("arguments");

    /**
     * Integer path over the primitive int callsCount, so sum or average expressions use Integer
     * arithmetic.
     */
    public final NumberPath<Integer> callsCount = createNumber("callsCount", Integer.class);

    public final StringPath className = createString("className");

    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath endpoint = createString("endpoint");

    /**
     * Long path, matching the primitive long executionTime, so range filters and sums take Long
     * values.
     */
    public final NumberPath<Long> executionTime = createNumber("executionTime", Long.class);

    public final ComparablePath<UUID> guid = _super.guid;

    public final StringPath instance = createString("instance");

    /**
     * logTime is a distinct column from the inherited createdAt and updatedAt, so time-window
     * queries must pick the one they mean.
     */
    public final DateTimePath<ZonedDateTime> logTime = createDateTime("logTime", ZonedDateTime.class);

    public final StringPath methodName = createString("methodName");

    public final StringPath returnType = createString("returnType");

    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QRestMetric(String variable) {
        super(RestMetric.class, PathMetadataFactory.forVariable(variable));
    }

    public QRestMetric(Path<? extends RestMetric> path) {
        super(path.getType(), path.getMetadata());
    }

    public QRestMetric(PathMetadata metadata) {
        super(RestMetric.class, metadata);
    }

}
