/*
 * Querydsl query type for the KpiTransWeekdayAmountAverage entity, giving typed paths for the
 * averageSum value and its dayOfWeek, week and year keys. The audit, identity and version paths
 * are taken from the base-model path in _super. The static instance is the default root for
 * queries over this entity.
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
 * QKpiTransWeekdayAmountAverage is a Querydsl query type for KpiTransWeekdayAmountAverage
 */
public class QKpiTransWeekdayAmountAverage extends EntityPathBase<KpiTransWeekdayAmountAverage> {

    private static final long serialVersionUID = 1228347617L;

    public static final QKpiTransWeekdayAmountAverage kpiTransWeekdayAmountAverage = new QKpiTransWeekdayAmountAverage("kpiTransWeekdayAmountAverage");

    public final QBaseModel _super = new QBaseModel(this);

    /**
     * Double-typed path; compare it with double values, and expect floating-point results from
     * aggregates.
     */
    public final NumberPath<Double> averageSum = createNumber("averageSum", Double.class);

    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Plain Integer path; the range of day numbers is whatever the stored rows hold, since nothing
     * here constrains it.
     */
    public final NumberPath<Integer> dayOfWeek = createNumber("dayOfWeek", Integer.class);

    public final ComparablePath<UUID> guid = _super.guid;

    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * Version path shared with the base model, usable in conditions like any other number path.
     */
    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Integer> week = createNumber("week", Integer.class);

    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    public QKpiTransWeekdayAmountAverage(String variable) {
        super(KpiTransWeekdayAmountAverage.class, PathMetadataFactory.forVariable(variable));
    }

    public QKpiTransWeekdayAmountAverage(Path<? extends KpiTransWeekdayAmountAverage> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Used when this path sits beneath another path, whose metadata carries the parent and
     * property name.
     */
    public QKpiTransWeekdayAmountAverage(PathMetadata metadata) {
        super(KpiTransWeekdayAmountAverage.class, metadata);
    }

}
