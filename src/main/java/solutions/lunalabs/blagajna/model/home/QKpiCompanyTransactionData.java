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
 * QKpiCompanyTransactionData is a Querydsl query type for KpiCompanyTransactionData
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QKpiCompanyTransactionData extends EntityPathBase<KpiCompanyTransactionData> {

    private static final long serialVersionUID = 807993647L;

    public static final QKpiCompanyTransactionData kpiCompanyTransactionData = new QKpiCompanyTransactionData("kpiCompanyTransactionData");

    public final QBaseModel _super = new QBaseModel(this);

    public final NumberPath<Double> allTransactionsSum = createNumber("allTransactionsSum", Double.class);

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

    public final NumberPath<Double> yearlyTransactionsSum = createNumber("yearlyTransactionsSum", Double.class);

    public QKpiCompanyTransactionData(String variable) {
        super(KpiCompanyTransactionData.class, PathMetadataFactory.forVariable(variable));
    }

    public QKpiCompanyTransactionData(Path<? extends KpiCompanyTransactionData> path) {
        super(path.getType(), path.getMetadata());
    }

    public QKpiCompanyTransactionData(PathMetadata metadata) {
        super(KpiCompanyTransactionData.class, metadata);
    }

}
