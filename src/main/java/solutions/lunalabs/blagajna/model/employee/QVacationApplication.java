/*
 * Query paths for VacationApplication, holding reason text, numeric start, finish and requested
 * values, a resolved flag, the creating employee and a result. The result type points back to this
 * one, so building the two references relies on the depth limit in PathInits to stop the mutual
 * construction. Inherited identity and audit paths come from the shared QBaseModel.
 */
package solutions.lunalabs.blagajna.model.employee;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.employee.basic.QEmployee;

/**
 * QVacationApplication is a Querydsl query type for VacationApplication
 */
public class QVacationApplication extends EntityPathBase<VacationApplication> {

    private static final long serialVersionUID = -73256446L;

    /**
     * The depth limit is what breaks the cycle. With DIRECT2 at the root,
     * vacationApplication.result is built and so is result.vacationApplication, but that inner
     * application gets empty inits, so its result and createdBy are null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root alias; create another instance with a different variable name when the entity
     * appears twice in one query.
     */
    public static final QVacationApplication vacationApplication = new QVacationApplication("vacationApplication");

    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QEmployee createdBy;

    public final NumberPath<Long> finish = createNumber("finish", Long.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath reason = createString("reason");

    public final NumberPath<Long> requested = createNumber("requested", Long.class);

    public final BooleanPath resolved = createBoolean("resolved");

    public final QVacationApplicationResult result;

    public final NumberPath<Long> start = createNumber("start", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QVacationApplication(String variable) {
        this(VacationApplication.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QVacationApplication(Path<? extends VacationApplication> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QVacationApplication(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QVacationApplication(PathMetadata metadata, PathInits inits) {
        this(VacationApplication.class, metadata, inits);
    }

    public QVacationApplication(Class<? extends VacationApplication> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each reference is handed its own sub-inits so the nested QEmployee or result builds only
        // as deep as the remaining depth allows.
        this.createdBy = inits.isInitialized("createdBy") ? new QEmployee(forProperty("createdBy"), inits.get("createdBy")) : null;
        this.result = inits.isInitialized("result") ? new QVacationApplicationResult(forProperty("result"), inits.get("result")) : null;
    }

}
