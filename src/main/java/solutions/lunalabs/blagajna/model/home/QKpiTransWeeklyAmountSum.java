/*
 * Querydsl query type for the KpiTransWeeklyAmountSum entity, exposing a Double sum keyed by week,
 * weekNumber, year and yearNumber, alongside the audit and identity paths taken from the
 * base-model path in _super. The static instance serves as the default query root; the
 * constructors make roots with other aliases or wrap existing paths.
 */
package solutions.lunalabs.blagajna.model.home;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QKpiTransWeeklyAmountSum is a Querydsl query type for KpiTransWeeklyAmountSum
 */
public class QKpiTransWeeklyAmountSum extends EntityPathBase<KpiTransWeeklyAmountSum> {

    private static final long serialVersionUID = -2105413554L;

    /**
     * Default root shared by all callers; it holds no per-query state, so reusing it across
     * queries is fine.
     */
    public static final QKpiTransWeeklyAmountSum kpiTransWeeklyAmountSum = new QKpiTransWeeklyAmountSum("kpiTransWeeklyAmountSum");

    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * Double-typed, so sums and averages on it are floating point.
     */
    public final NumberPath<Double> sum = createNumber("sum", Double.class);

    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Integer> week = createNumber("week", Integer.class);

    /**
     * week and weekNumber are two distinct properties and render as separate columns, as do year
     * and yearNumber.
     */
    public final NumberPath<Integer> weekNumber = createNumber("weekNumber", Integer.class);

    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    public final NumberPath<Integer> yearNumber = createNumber("yearNumber", Integer.class);

    public QKpiTransWeeklyAmountSum(String variable) {
        super(KpiTransWeeklyAmountSum.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes type and metadata from an existing path so the typed properties can be used on it.
     */
    public QKpiTransWeeklyAmountSum(Path<? extends KpiTransWeeklyAmountSum> path) {
        super(path.getType(), path.getMetadata());
    }

    public QKpiTransWeeklyAmountSum(PathMetadata metadata) {
        super(KpiTransWeeklyAmountSum.class, metadata);
    }

}
