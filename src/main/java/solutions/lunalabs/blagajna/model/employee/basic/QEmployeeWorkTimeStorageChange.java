/*
 * Querydsl query type for EmployeeWorkTimeStorageChange. It has paths for the change time, the old
 * and new BigDecimal values, and links to the changing user, the employee and a work-time balance
 * sheet. Base-model columns come from _super. The association paths are built in the final
 * constructor from the PathInits, and each one receives the sub-inits for its own property, so one
 * root instance can reach nested paths such as employee.currentJobTitle.
 */
package solutions.lunalabs.blagajna.model.employee.basic;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QEmployeeWorkTimeStorageChange extends EntityPathBase<EmployeeWorkTimeStorageChange> {

    private static final long serialVersionUID = -277553362L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Static root that appears as employeeWorkTimeStorageChange in queries, built with DIRECT2
     * inits.
     */
    public static final QEmployeeWorkTimeStorageChange employeeWorkTimeStorageChange = new QEmployeeWorkTimeStorageChange("employeeWorkTimeStorageChange");

    public final QBaseModel _super = new QBaseModel(this);

    public final solutions.lunalabs.blagajna.model.base.QUser changedBy;

    /**
     * LocalDateTime carries no zone, unlike the ZonedDateTime createdAt and updatedAt taken from
     * the base model.
     */
    public final DateTimePath<java.time.LocalDateTime> changeTime = createDateTime("changeTime", java.time.LocalDateTime.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QEmployee employee;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Same BigDecimal type as QEmployee.storedHours, so the two can be compared directly in a
     * query.
     */
    public final NumberPath<java.math.BigDecimal> newValue = createNumber("newValue", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> oldValue = createNumber("oldValue", java.math.BigDecimal.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final solutions.lunalabs.blagajna.model.employee.wtbalancesheet.QWorkTimeBalanceSheet workTimeBalanceSheet;

    public QEmployeeWorkTimeStorageChange(String variable) {
        this(EmployeeWorkTimeStorageChange.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEmployeeWorkTimeStorageChange(Path<? extends EmployeeWorkTimeStorageChange> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEmployeeWorkTimeStorageChange(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEmployeeWorkTimeStorageChange(PathMetadata metadata, PathInits inits) {
        this(EmployeeWorkTimeStorageChange.class, metadata, inits);
    }

    public QEmployeeWorkTimeStorageChange(Class<? extends EmployeeWorkTimeStorageChange> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get hands each nested type only the part of the inits under its property name.
        // With DIRECT2 that leaves one level, so employee.currentJobTitle is built, but the
        // employee's own nested types get no further inits.
        this.changedBy = inits.isInitialized("changedBy") ? new solutions.lunalabs.blagajna.model.base.QUser(forProperty("changedBy"), inits.get("changedBy")) : null;
        this.employee = inits.isInitialized("employee") ? new QEmployee(forProperty("employee"), inits.get("employee")) : null;
        this.workTimeBalanceSheet = inits.isInitialized("workTimeBalanceSheet") ? new solutions.lunalabs.blagajna.model.employee.wtbalancesheet.QWorkTimeBalanceSheet(forProperty("workTimeBalanceSheet"), inits.get("workTimeBalanceSheet")) : null;
    }

}
