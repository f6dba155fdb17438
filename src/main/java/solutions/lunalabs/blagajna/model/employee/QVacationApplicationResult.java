/*
 * Query paths for VacationApplicationResult: the decision flag, comment, deciding employee and
 * decision time, a back reference to its application, and a list of created WorkTime entries. The
 * single references are built in the constructor according to PathInits. The list hands out
 * element query types on demand, so it adds no construction depth here.
 */
package solutions.lunalabs.blagajna.model.employee;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.employee.basic.QEmployee;

/**
 * QVacationApplicationResult is a Querydsl query type for VacationApplicationResult
 */
public class QVacationApplicationResult extends EntityPathBase<VacationApplicationResult> {

    private static final long serialVersionUID = 758373567L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QVacationApplicationResult vacationApplicationResult = new QVacationApplicationResult("vacationApplicationResult");

    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath allowedLeave = createBoolean("allowedLeave");

    public final StringPath comment = createString("comment");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QEmployee decidedBy;

    public final NumberPath<Long> decidedTime = createNumber("decidedTime", Long.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * Back reference to QVacationApplication, which also references this type, so from a root
     * alias only the first hop is fully prepared and deeper hops are null.
     */
    public final QVacationApplication vacationApplication;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Elements are reached through any() or get(...), and each element path is built then with
     * DIRECT2 inits, independent of how deep this path sits.
     */
    public final ListPath<WorkTime, QWorkTime> workTimesCreated = this.<WorkTime, QWorkTime>createList("workTimesCreated", WorkTime.class, QWorkTime.class, PathInits.DIRECT2);

    public QVacationApplicationResult(String variable) {
        this(VacationApplicationResult.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QVacationApplicationResult(Path<? extends VacationApplicationResult> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QVacationApplicationResult(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QVacationApplicationResult(PathMetadata metadata, PathInits inits) {
        this(VacationApplicationResult.class, metadata, inits);
    }

    public QVacationApplicationResult(Class<? extends VacationApplicationResult> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.decidedBy = inits.isInitialized("decidedBy") ? new QEmployee(forProperty("decidedBy"), inits.get("decidedBy")) : null;
        // Passes inits.get so a result built under an application, as that application's result,
        // gets an inner application with empty inits.
        this.vacationApplication = inits.isInitialized("vacationApplication") ? new QVacationApplication(forProperty("vacationApplication"), inits.get("vacationApplication")) : null;
    }

}
