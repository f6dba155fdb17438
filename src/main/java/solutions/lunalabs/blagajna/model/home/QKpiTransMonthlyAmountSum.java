/*
 * Querydsl query type for the KpiTransMonthlyAmountSum entity, exposing a Double sum keyed by
 * month, monthNumber, year and yearNumber, plus the audit and identity paths shared with the base
 * model through _super. Queries start from the static instance or from a new instance built with
 * its own alias.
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
 * QKpiTransMonthlyAmountSum is a Querydsl query type for KpiTransMonthlyAmountSum
 */
public class QKpiTransMonthlyAmountSum extends EntityPathBase<KpiTransMonthlyAmountSum> {

    private static final long serialVersionUID = 410061770L;

    public static final QKpiTransMonthlyAmountSum kpiTransMonthlyAmountSum = new QKpiTransMonthlyAmountSum("kpiTransMonthlyAmountSum");

    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * month and monthNumber are separate properties and render as separate columns; filtering on
     * one does not constrain the other.
     */
    public final NumberPath<Integer> month = createNumber("month", Integer.class);

    public final NumberPath<Integer> monthNumber = createNumber("monthNumber", Integer.class);

    /**
     * Double-typed, so aggregates and comparisons on it work in floating point, with its rounding.
     */
    public final NumberPath<Double> sum = createNumber("sum", Double.class);

    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    /**
     * year and yearNumber are likewise two distinct paths.
     */
    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    public final NumberPath<Integer> yearNumber = createNumber("yearNumber", Integer.class);

    /**
     * PathMetadataFactory.forVariable makes a root path whose alias is the given string.
     */
    public QKpiTransMonthlyAmountSum(String variable) {
        super(KpiTransMonthlyAmountSum.class, PathMetadataFactory.forVariable(variable));
    }

    public QKpiTransMonthlyAmountSum(Path<? extends KpiTransMonthlyAmountSum> path) {
        super(path.getType(), path.getMetadata());
    }

    public QKpiTransMonthlyAmountSum(PathMetadata metadata) {
        super(KpiTransMonthlyAmountSum.class, metadata);
    }

}
