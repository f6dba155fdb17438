/*
 * Gives type-checked Querydsl paths over the Employment entity. Each public field is a path whose
 * property name goes into the query, so it must match the mapped field of that name. Plain columns
 * are created directly, and the audit and version paths are taken from _super. The related
 * employee and employment type are built as nested query types. The one-to-many collections are
 * list paths whose elements are queried through their own Q-types. Every constructor ends in the
 * three-argument one, which reads the PathInits value to decide which nested paths exist.
 */
package solutions.lunalabs.blagajna.model.employee.basic.employment;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.Date;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.employee.basic.QEmployee;

/**
 * QEmployment is a Querydsl query type for Employment
 */
public class QEmployment extends EntityPathBase<Employment> {

    private static final long serialVersionUID = -378375555L;

    /**
     * DIRECT2 builds the direct association paths and their own direct associations at
     * construction. Anything deeper stays null, which limits how much nesting one instance
     * creates.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root with alias "employment". A query joining Employment to itself needs a second
     * instance with another alias, e.g. new QEmployment("e2"), or both sides resolve to the same
     * alias.
     */
    public static final QEmployment employment = new QEmployment("employment");

    /**
     * Must stay declared before the inherited fields below. Initializers run in text order, so
     * moving it down leaves _super null when createdAt reads it, and construction fails with a
     * NullPointerException.
     */
    public final QBaseModel _super = new QBaseModel(this);

    /**
     * java.util.Date path, unlike the ZonedDateTime audit paths, so its comparisons take Date
     * values; finished and started work the same way.
     */
    public final DateTimePath<Date> actualFinish = createDateTime("actualFinish", Date.class);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Null when the PathInits passed in does not cover "employee", and then
     * employment.employee.anything throws. The default INITS covers it.
     */
    public final QEmployee employee;

    /**
     * Conditions on elements go through any() or get(index), which yield a QEmployeeJobTitle built
     * with DIRECT2.
     */
    public final ListPath<EmployeeJobTitle, QEmployeeJobTitle> employeeJobTitles = this.<EmployeeJobTitle, QEmployeeJobTitle>createList("employeeJobTitles", EmployeeJobTitle.class, QEmployeeJobTitle.class, PathInits.DIRECT2);

    public final DateTimePath<Date> finished = createDateTime("finished", Date.class);

    public final ListPath<EmploymentGrossSalary, QEmploymentGrossSalary> grossSalary = this.<EmploymentGrossSalary, QEmploymentGrossSalary>createList("grossSalary", EmploymentGrossSalary.class, QEmploymentGrossSalary.class, PathInits.DIRECT2);

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final ListPath<EmploymentIncentive, QEmploymentIncentive> incentives = this.<EmploymentIncentive, QEmploymentIncentive>createList("incentives", EmploymentIncentive.class, QEmploymentIncentive.class, PathInits.DIRECT2);

    public final StringPath prematureFinishReason = createString("prematureFinishReason");

    public final StringPath privateCarDetails = createString("privateCarDetails");

    public final StringPath privateCarLicencePlate = createString("privateCarLicencePlate");

    public final DateTimePath<Date> started = createDateTime("started", Date.class);

    public final ListPath<EmploymentTimePerWeek, QEmploymentTimePerWeek> timePerWeeks = this.<EmploymentTimePerWeek, QEmploymentTimePerWeek>createList("timePerWeeks", EmploymentTimePerWeek.class, QEmploymentTimePerWeek.class, PathInits.DIRECT2);

    public final ListPath<EmploymentTravelDistanceToWork, QEmploymentTravelDistanceToWork> travelDistances = this.<EmploymentTravelDistanceToWork, QEmploymentTravelDistanceToWork>createList("travelDistances", EmploymentTravelDistanceToWork.class, QEmploymentTravelDistanceToWork.class, PathInits.DIRECT2);

    public final QTypeOfEmployment typeOfEmployment;

    // inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final ListPath<EmploymentYearlyWorkingLeave, QEmploymentYearlyWorkingLeave> yearlyWorkingLeaves = this.<EmploymentYearlyWorkingLeave, QEmploymentYearlyWorkingLeave>createList("yearlyWorkingLeaves", EmploymentYearlyWorkingLeave.class, QEmploymentYearlyWorkingLeave.class, PathInits.DIRECT2);

    public QEmployment(String variable) {
        this(Employment.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEmployment(Path<? extends Employment> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEmployment(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEmployment(PathMetadata metadata, PathInits inits) {
        this(Employment.class, metadata, inits);
    }

    public QEmployment(Class<? extends Employment> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.employee = inits.isInitialized("employee") ? new QEmployee(forProperty("employee"), inits.get("employee")) : null;
        this.typeOfEmployment = inits.isInitialized("typeOfEmployment") ? new QTypeOfEmployment(forProperty("typeOfEmployment")) : null;
    }

}
