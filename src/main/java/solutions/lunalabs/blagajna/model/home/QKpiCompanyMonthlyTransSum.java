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
 * QKpiCompanyMonthlyTransSum is a Querydsl query type for KpiCompanyMonthlyTransSum
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QKpiCompanyMonthlyTransSum extends EntityPathBase<KpiCompanyMonthlyTransSum> {

    private static final long serialVersionUID = -4558025L;

    public static final QKpiCompanyMonthlyTransSum kpiCompanyMonthlyTransSum = new QKpiCompanyMonthlyTransSum("kpiCompanyMonthlyTransSum");

    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath companyGuid = createString("companyGuid");

    public final StringPath companyName = createString("companyName");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<Double> monthlyTransactionsSum = createNumber("monthlyTransactionsSum", Double.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Integer> week = createNumber("week", Integer.class);

    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    public QKpiCompanyMonthlyTransSum(String variable) {
        super(KpiCompanyMonthlyTransSum.class, PathMetadataFactory.forVariable(variable));
    }

    public QKpiCompanyMonthlyTransSum(Path<? extends KpiCompanyMonthlyTransSum> path) {
        super(path.getType(), path.getMetadata());
    }

    public QKpiCompanyMonthlyTransSum(PathMetadata metadata) {
        super(KpiCompanyMonthlyTransSum.class, metadata);
    }

}
