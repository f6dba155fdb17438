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
 * QKpiCompanyAllTimeTransSum is a Querydsl query type for KpiCompanyAllTimeTransSum
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QKpiCompanyAllTimeTransSum extends EntityPathBase<KpiCompanyAllTimeTransSum> {

    private static final long serialVersionUID = 1148377656L;

    public static final QKpiCompanyAllTimeTransSum kpiCompanyAllTimeTransSum = new QKpiCompanyAllTimeTransSum("kpiCompanyAllTimeTransSum");

    public final QBaseModel _super = new QBaseModel(this);

    public final NumberPath<Double> allTransactionsSum = createNumber("allTransactionsSum", Double.class);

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

    public QKpiCompanyAllTimeTransSum(String variable) {
        super(KpiCompanyAllTimeTransSum.class, PathMetadataFactory.forVariable(variable));
    }

    public QKpiCompanyAllTimeTransSum(Path<? extends KpiCompanyAllTimeTransSum> path) {
        super(path.getType(), path.getMetadata());
    }

    public QKpiCompanyAllTimeTransSum(PathMetadata metadata) {
        super(KpiCompanyAllTimeTransSum.class, metadata);
    }

}
