package solutions.lunalabs.blagajna.model.home;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import javax.annotation.Generated;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QKpi is a Querydsl query type for Kpi
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QKpi extends EntityPathBase<Kpi> {

    private static final long serialVersionUID = 89570980L;

    public static final QKpi kpi = new QKpi("kpi");

    public final QBaseModel _super = new QBaseModel(this);

    public final NumberPath<Integer> activeConDiaries = createNumber("activeConDiaries", Integer.class);

    public final NumberPath<Integer> activeConstructionSites = createNumber("activeConstructionSites", Integer.class);

    public final NumberPath<Integer> activeEmployees = createNumber("activeEmployees", Integer.class);

    public final NumberPath<Integer> activeProjects = createNumber("activeProjects", Integer.class);

    public final NumberPath<Integer> activeSubscriptions = createNumber("activeSubscriptions", Integer.class);

    public final NumberPath<Integer> allConDiaries = createNumber("allConDiaries", Integer.class);

    public final NumberPath<Integer> allEmployees = createNumber("allEmployees", Integer.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<Integer> day = createNumber("day", Integer.class);

    public final NumberPath<Integer> elements = createNumber("elements", Integer.class);

    public final NumberPath<Integer> finishedConstructionSites = createNumber("finishedConstructionSites", Integer.class);

    public final NumberPath<Integer> finishedProjects = createNumber("finishedProjects", Integer.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<Integer> incomingReminders = createNumber("incomingReminders", Integer.class);

    public final NumberPath<Integer> month = createNumber("month", Integer.class);

    public final NumberPath<Integer> monthlyActiveCustomers = createNumber("monthlyActiveCustomers", Integer.class);

    public final NumberPath<Integer> monthlyUsedElements = createNumber("monthlyUsedElements", Integer.class);

    public final NumberPath<Integer> unhandledReminders = createNumber("unhandledReminders", Integer.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Integer> week = createNumber("week", Integer.class);

    public final NumberPath<Integer> weeklyActiveCustomers = createNumber("weeklyActiveCustomers", Integer.class);

    public final NumberPath<Integer> weeklyNewCustomers = createNumber("weeklyNewCustomers", Integer.class);

    public final NumberPath<Integer> weeklyUsedElements = createNumber("weeklyUsedElements", Integer.class);

    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    public final NumberPath<Integer> yearlyActiveCustomers = createNumber("yearlyActiveCustomers", Integer.class);

    public final NumberPath<Integer> yearlyUsedElements = createNumber("yearlyUsedElements", Integer.class);

    public QKpi(String variable) {
        super(Kpi.class, PathMetadataFactory.forVariable(variable));
    }

    public QKpi(Path<? extends Kpi> path) {
        super(path.getType(), path.getMetadata());
    }

    public QKpi(PathMetadata metadata) {
        super(Kpi.class, metadata);
    }

}
