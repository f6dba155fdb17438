/*
 * Querydsl path type for WorkDiaryEmployee. It exposes the base-model paths and two association
 * paths, one to an employee and one to a work diary, and has no value properties of its own. The
 * final constructor decides from the PathInits whether each association path is built, and the
 * other constructors feed it INITS or the set chosen by PathInits.getFor.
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

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.employee.basic.QEmployee;

/**
 * QWorkDiaryEmployee is a Querydsl query type for WorkDiaryEmployee
 */
public class QWorkDiaryEmployee extends EntityPathBase<WorkDiaryEmployee> {

    private static final long serialVersionUID = -1427707989L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QWorkDiaryEmployee workDiaryEmployee = new QWorkDiaryEmployee("workDiaryEmployee");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Null unless the PathInits include employee. When built, it receives the matching nested
     * spec.
     */
    public final QEmployee employee;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * From the static root, workDiaryEmployee.workDiary and that diary's direct associations are
     * initialised, but anything a hop further gets an empty init spec.
     */
    public final QWorkDiary workDiary;

    public QWorkDiaryEmployee(String variable) {
        this(WorkDiaryEmployee.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWorkDiaryEmployee(Path<? extends WorkDiaryEmployee> path) {
        // Derived paths keep INITS only when the metadata is a root variable, which limits how
        // deep nested WorkDiary paths are built.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWorkDiaryEmployee(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWorkDiaryEmployee(PathMetadata metadata, PathInits inits) {
        this(WorkDiaryEmployee.class, metadata, inits);
    }

    public QWorkDiaryEmployee(Class<? extends WorkDiaryEmployee> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Both assignments rely on the superclass call above, because forProperty creates child
        // metadata on this path.
        this.employee = inits.isInitialized("employee") ? new QEmployee(forProperty("employee"), inits.get("employee")) : null;
        // Passing inits.get("workDiary") lets QWorkDiary build its own associations from that
        // sub-spec. For example, DIRECT2 here gives it the direct level, so workDiary.workSubOrder
        // is non-null.
        this.workDiary = inits.isInitialized("workDiary") ? new QWorkDiary(forProperty("workDiary"), inits.get("workDiary")) : null;
    }

}
