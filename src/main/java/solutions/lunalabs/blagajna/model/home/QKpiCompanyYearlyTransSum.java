package solutions.lunalabs.blagajna.model.home;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import javax.annotation.Generated;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QKpiCompanyYearlyTransSum is a Querydsl query type for KpiCompanyYearlyTransSum
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QKpiCompanyYearlyTransSum extends EntityPathBase<KpiCompanyYearlyTransSum> {

    private static final long serialVersionUID = -932908858L;

    public static final QKpiCompanyYearlyTransSum kpiCompanyYearlyTransSum = new QKpiCompanyYearlyTransSum("kpiCompanyYearlyTransSum");

    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath companyGuid = createString("companyGuid");

    public final StringPath companyName = createString("companyName");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Integer> week = createNumber("week", Integer.class);

    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    public final NumberPath<Double> yearlyTransactionsSum = createNumber("yearlyTransactionsSum", Double.class);

    public QKpiCompanyYearlyTransSum(String variable) {
        super(KpiCompanyYearlyTransSum.class, PathMetadataFactory.forVariable(variable));
    }

    public QKpiCompanyYearlyTransSum(Path<? extends KpiCompanyYearlyTransSum> path) {
        super(path.getType(), path.getMetadata());
    }

    public QKpiCompanyYearlyTransSum(PathMetadata metadata) {
        super(KpiCompanyYearlyTransSum.class, metadata);
    }

}
