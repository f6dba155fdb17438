/*
 * Exposes the WorkOrder entity as typed Querydsl paths for its codes, customer and offer numbers,
 * project type and year, sequence, description and start, finish and actual-finish values, with
 * joins to a project and a responsible employee. Inherited base-model fields come from the
 * QBaseModel path. Each constructor except the three-argument one passes its arguments on to that
 * one, which builds the project and responsible-person paths only when the PathInits include them.
 */
package solutions.lunalabs.blagajna.model.project.workorder;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QWorkOrder is a Querydsl query type for WorkOrder
 */
@SuppressWarnings("this-escape")
public class QWorkOrder extends EntityPathBase<WorkOrder> {

    private static final long serialVersionUID = 877522280L;

    /**
     * DIRECT2 from the root builds project and responsiblePerson plus one level of their own
     * associations; anything deeper is null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QWorkOrder workOrder = new QWorkOrder("workOrder");

    public final QBaseModel _super = new QBaseModel(this);

    /**
     * Start, finish and actual finish are Long paths, so range filters such as between take Long
     * bounds.
     */
    public final NumberPath<Long> actualFinish = createNumber("actualFinish", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath customerNumber = createString("customerNumber");

    public final NumberPath<Long> finish = createNumber("finish", Long.class);

    public final StringPath fullCode = createString("fullCode");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath offerNumber = createString("offerNumber");

    public final solutions.lunalabs.blagajna.model.project.QProject project;

    /**
     * Project type, project year and sequence are Integer paths, separate from fullCode, which is
     * a string path.
     */
    public final NumberPath<Integer> projectType = createNumber("projectType", Integer.class);

    public final NumberPath<Integer> projectYear = createNumber("projectYear", Integer.class);

    public final solutions.lunalabs.blagajna.model.employee.basic.QEmployee responsiblePerson;

    public final NumberPath<Integer> sequence = createNumber("sequence", Integer.class);

    public final NumberPath<Long> start = createNumber("start", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final StringPath workDescription = createString("workDescription");

    /**
     * Root constructor: the variable name becomes the query alias and INITS applies in full.
     */
    public QWorkOrder(String variable) {
        this(WorkOrder.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWorkOrder(Path<? extends WorkOrder> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWorkOrder(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWorkOrder(PathMetadata metadata, PathInits inits) {
        this(WorkOrder.class, metadata, inits);
    }

    public QWorkOrder(Class<? extends WorkOrder> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each nested path gets the inits entry under its own name, so how deep project and
        // responsiblePerson reach depends on what DIRECT2 leaves at that level.
        this.project = inits.isInitialized("project") ? new solutions.lunalabs.blagajna.model.project.QProject(forProperty("project"), inits.get("project")) : null;
        this.responsiblePerson = inits.isInitialized("responsiblePerson") ? new solutions.lunalabs.blagajna.model.employee.basic.QEmployee(forProperty("responsiblePerson"), inits.get("responsiblePerson")) : null;
    }

}
