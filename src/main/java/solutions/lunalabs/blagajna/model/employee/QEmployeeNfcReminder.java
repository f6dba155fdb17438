/*
 * A Querydsl path type for EmployeeNfcReminder, used to build type-checked queries over its
 * columns. The static employeeNfcReminder instance is the default query root. Inherited columns
 * (guid, timestamps, version) are exposed through a QBaseModel that wraps this same path. Every
 * constructor funnels into the three-argument one, which decides whether the employee path exists
 * according to the PathInits it receives.
 */
package solutions.lunalabs.blagajna.model.employee;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.employee.basic.QEmployee;

/**
 * QEmployeeNfcReminder is a Querydsl query type for EmployeeNfcReminder
 */
public class QEmployeeNfcReminder extends EntityPathBase<EmployeeNfcReminder> {

    private static final long serialVersionUID = 1217363838L;

    /**
     * DIRECT2 initializes association paths two levels deep from a root, so paths like
     * employeeNfcReminder.employee are ready without extra setup.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * The default root alias, named employeeNfcReminder in the query it appears in.
     */
    public static final QEmployeeNfcReminder employeeNfcReminder = new QEmployeeNfcReminder("employeeNfcReminder");

    /**
     * _super wraps this instance, so the BaseModel paths below resolve against the same alias.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final QEmployee employee;

    public final ComparablePath<UUID> guid = _super.guid;

    public final StringPath message = createString("message");

    public final DateTimePath<LocalDateTime> time = createDateTime("time", LocalDateTime.class);

    public final StringPath title = createString("title");

    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QEmployeeNfcReminder(String variable) {
        this(EmployeeNfcReminder.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEmployeeNfcReminder(Path<? extends EmployeeNfcReminder> path) {
        // getFor hands full INITS only to root metadata, and nested paths receive a shallower
        // setting.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEmployeeNfcReminder(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEmployeeNfcReminder(PathMetadata metadata, PathInits inits) {
        this(EmployeeNfcReminder.class, metadata, inits);
    }

    public QEmployeeNfcReminder(Class<? extends EmployeeNfcReminder> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // employee is null whenever the inits exclude it. Navigating it then throws
        // NullPointerException, so deeper paths need explicitly passed PathInits.
        this.employee = inits.isInitialized("employee") ? new QEmployee(forProperty("employee"), inits.get("employee")) : null;
    }

}
