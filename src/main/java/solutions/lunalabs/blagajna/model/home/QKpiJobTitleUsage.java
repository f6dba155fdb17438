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
 * QKpiJobTitleUsage is a Querydsl query type for KpiJobTitleUsage
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QKpiJobTitleUsage extends EntityPathBase<KpiJobTitleUsage> {

    private static final long serialVersionUID = 2015833474L;

    public static final QKpiJobTitleUsage kpiJobTitleUsage = new QKpiJobTitleUsage("kpiJobTitleUsage");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath jobTitleName = createString("jobTitleName");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> usages = createNumber("usages", Integer.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Integer> week = createNumber("week", Integer.class);

    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    public QKpiJobTitleUsage(String variable) {
        super(KpiJobTitleUsage.class, PathMetadataFactory.forVariable(variable));
    }

    public QKpiJobTitleUsage(Path<? extends KpiJobTitleUsage> path) {
        super(path.getType(), path.getMetadata());
    }

    public QKpiJobTitleUsage(PathMetadata metadata) {
        super(KpiJobTitleUsage.class, metadata);
    }

}
