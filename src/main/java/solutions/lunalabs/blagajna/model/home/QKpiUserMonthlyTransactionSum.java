/*
 * Querydsl query type for the KpiUserMonthlyTransactionSum entity, offering typed paths for the
 * user name, a Double sum and its day, month and year keys. The audit, identity and version paths
 * come from the base-model path in _super. Queries start from the static instance or from a new
 * instance created with a different alias, for example when joining this entity to itself.
 */
package solutions.lunalabs.blagajna.model.home;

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
 * QKpiUserMonthlyTransactionSum is a Querydsl query type for KpiUserMonthlyTransactionSum
 */
public class QKpiUserMonthlyTransactionSum extends EntityPathBase<KpiUserMonthlyTransactionSum> {

    private static final long serialVersionUID = 1517404843L;

    public static final QKpiUserMonthlyTransactionSum kpiUserMonthlyTransactionSum = new QKpiUserMonthlyTransactionSum("kpiUserMonthlyTransactionSum");

    /**
     * Built with this instance as parent so the inherited paths resolve under this entity's alias.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    /**
     * day, month and year are independent Integer paths; selecting one calendar date means
     * constraining all three.
     */
    public final NumberPath<Integer> day = createNumber("day", Integer.class);

    public final ComparablePath<UUID> guid = _super.guid;

    public final NumberPath<Integer> month = createNumber("month", Integer.class);

    public final NumberPath<Double> sum = createNumber("sum", Double.class);

    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * String path, so the usual string predicates such as eq, like and containsIgnoreCase apply to
     * the user name.
     */
    public final StringPath userName = createString("userName");

    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    public QKpiUserMonthlyTransactionSum(String variable) {
        super(KpiUserMonthlyTransactionSum.class, PathMetadataFactory.forVariable(variable));
    }

    public QKpiUserMonthlyTransactionSum(Path<? extends KpiUserMonthlyTransactionSum> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * For nested use: the given metadata already names the parent path and property, so only the
     * entity class is added.
     */
    public QKpiUserMonthlyTransactionSum(PathMetadata metadata) {
        super(KpiUserMonthlyTransactionSum.class, metadata);
    }

}
