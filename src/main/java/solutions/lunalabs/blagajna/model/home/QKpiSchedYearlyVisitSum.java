/*
 * Querydsl query type for the KpiSchedYearlyVisitSum entity, giving typed paths for customer name,
 * visitsSum, week and year. Queries start from the static instance or from a new instance with its
 * own alias. Inherited audit, identity and version paths are reused from the base-model path in
 * _super.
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
 * QKpiSchedYearlyVisitSum is a Querydsl query type for KpiSchedYearlyVisitSum
 */
public class QKpiSchedYearlyVisitSum extends EntityPathBase<KpiSchedYearlyVisitSum> {

    private static final long serialVersionUID = 1295296253L;

    /**
     * Default root whose alias is "kpiSchedYearlyVisitSum"; a query that joins this entity to
     * itself needs a second instance made with another alias.
     */
    public static final QKpiSchedYearlyVisitSum kpiSchedYearlyVisitSum = new QKpiSchedYearlyVisitSum("kpiSchedYearlyVisitSum");

    /**
     * Rooted at this instance, so the base-model paths below resolve under this entity's alias.
     */
    public final QBaseModel _super = new QBaseModel(this);

    /**
     * Same path object as _super.createdAt, so both names build identical expressions.
     */
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath customerName = createString("customerName");

    public final ComparablePath<UUID> guid = _super.guid;

    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Integer> visitsSum = createNumber("visitsSum", Integer.class);

    public final NumberPath<Integer> week = createNumber("week", Integer.class);

    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    public QKpiSchedYearlyVisitSum(String variable) {
        super(KpiSchedYearlyVisitSum.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Wraps an existing path of this entity type, reusing its runtime type and metadata so the
     * typed properties become available on it.
     */
    public QKpiSchedYearlyVisitSum(Path<? extends KpiSchedYearlyVisitSum> path) {
        super(path.getType(), path.getMetadata());
    }

    public QKpiSchedYearlyVisitSum(PathMetadata metadata) {
        super(KpiSchedYearlyVisitSum.class, metadata);
    }

}
