/*
 * Exposes the WorkSubOrder entity as typed Querydsl paths for its name, code, sequence,
 * description, status and start, finish and actual-finish values, with joins to a balance sheet, a
 * responsible employee and its parent work order. Status is typed as an enum path, so it is
 * compared against enum constants. Each constructor except the three-argument one passes its
 * arguments on to that one, which builds the three association paths according to the PathInits.
 */
package solutions.lunalabs.blagajna.model.project.workorder;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QWorkSubOrder is a Querydsl query type for WorkSubOrder
 */
@SuppressWarnings("this-escape")
public class QWorkSubOrder extends EntityPathBase<WorkSubOrder> {

    private static final long serialVersionUID = -233345900L;

    /**
     * With DIRECT2, workSubOrder.workOrder and workSubOrder.workOrder.project are built from the
     * root alias, while the associations one level below project are null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QWorkSubOrder workSubOrder = new QWorkSubOrder("workSubOrder");

    /**
     * Declared before the inherited fields so that their initializers can read its paths.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final NumberPath<Long> actualFinish = createNumber("actualFinish", Long.class);

    public final solutions.lunalabs.blagajna.model.project.balancesheet.QBalanceSheet balanceSheet;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<Long> finish = createNumber("finish", Long.class);

    public final StringPath fullCode = createString("fullCode");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    public final solutions.lunalabs.blagajna.model.employee.basic.QEmployee responsiblePerson;

    public final NumberPath<Integer> sequence = createNumber("sequence", Integer.class);

    public final NumberPath<Long> start = createNumber("start", Long.class);

    /**
     * Filters take WorkSubOrderStatus constants, for example status.eq with one of its values or
     * status.in with several, rather than strings.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.WorkSubOrderStatus> status = createEnum("status", solutions.lunalabs.hermes.enums.WorkSubOrderStatus.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final StringPath workDescription = createString("workDescription");

    public final QWorkOrder workOrder;

    public QWorkSubOrder(String variable) {
        this(WorkSubOrder.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWorkSubOrder(Path<? extends WorkSubOrder> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWorkSubOrder(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWorkSubOrder(PathMetadata metadata, PathInits inits) {
        this(WorkSubOrder.class, metadata, inits);
    }

    public QWorkSubOrder(Class<? extends WorkSubOrder> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.balanceSheet = inits.isInitialized("balanceSheet") ? new solutions.lunalabs.blagajna.model.project.balancesheet.QBalanceSheet(forProperty("balanceSheet"), inits.get("balanceSheet")) : null;
        this.responsiblePerson = inits.isInitialized("responsiblePerson") ? new solutions.lunalabs.blagajna.model.employee.basic.QEmployee(forProperty("responsiblePerson"), inits.get("responsiblePerson")) : null;
        // The parent work order receives inits.get("workOrder"), so its project and
        // responsiblePerson exist only as far as the remaining depth allows; this sub order's own
        // responsiblePerson path is separate from the work order's.
        this.workOrder = inits.isInitialized("workOrder") ? new QWorkOrder(forProperty("workOrder"), inits.get("workOrder")) : null;
    }

}
