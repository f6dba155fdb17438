/*
 * A Querydsl path type for EmployeeTypeHistory that exposes its date, employeeType and employee as
 * typed query paths. The static employeeTypeHistory field serves as the ready-made root. BaseModel
 * columns come from a QBaseModel sharing this path's metadata. All constructors delegate to the
 * final one, where the employee path is built only if the supplied PathInits include it.
 */
package solutions.lunalabs.blagajna.model.employee;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.employee.basic.QEmployee;
import solutions.lunalabs.hermes.enums.EmployeeType;

/**
 * QEmployeeTypeHistory is a Querydsl query type for EmployeeTypeHistory
 */
public class QEmployeeTypeHistory extends EntityPathBase<EmployeeTypeHistory> {

    private static final long serialVersionUID = 540460091L;

    /**
     * DIRECT2 pre-initializes association paths two levels below a root, so employee and its own
     * associations are usable from employeeTypeHistory.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QEmployeeTypeHistory employeeTypeHistory = new QEmployeeTypeHistory("employeeTypeHistory");

    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    /**
     * This is a numeric path because the entity stores the date as a Long, so range comparisons
     * apply to the raw number.
     */
    public final NumberPath<Long> date = createNumber("date", Long.class);

    public final QEmployee employee;

    /**
     * Comparisons on this path use EmployeeType constants, matching the name-based column storage.
     */
    public final EnumPath<EmployeeType> employeeType = createEnum("employeeType", EmployeeType.class);

    public final ComparablePath<UUID> guid = _super.guid;

    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QEmployeeTypeHistory(String variable) {
        this(EmployeeTypeHistory.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEmployeeTypeHistory(Path<? extends EmployeeTypeHistory> path) {
        // Root metadata keeps INITS, and nested metadata gets a reduced initialization level from
        // getFor.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEmployeeTypeHistory(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEmployeeTypeHistory(PathMetadata metadata, PathInits inits) {
        this(EmployeeTypeHistory.class, metadata, inits);
    }

    public QEmployeeTypeHistory(Class<? extends EmployeeTypeHistory> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When the inits omit employee, the field stays null and any navigation through it fails
        // with NullPointerException.
        this.employee = inits.isInitialized("employee") ? new QEmployee(forProperty("employee"), inits.get("employee")) : null;
    }

}
