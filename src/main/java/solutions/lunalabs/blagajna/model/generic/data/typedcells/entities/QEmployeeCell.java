/*
 * Models the EmployeeCell entity as a QueryDSL path so that type-checked predicates and joins can
 * be written against its employee reference and the shared base columns. All five constructors
 * lead to the last one, which calls EntityPathBase and then decides whether an employee path is
 * built. Base columns such as guid and version are taken from the QBaseModel in _super instead of
 * being declared separately.
 */
package solutions.lunalabs.blagajna.model.generic.data.typedcells.entities;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QEmployeeCell extends EntityPathBase<EmployeeCell> {

    private static final long serialVersionUID = -1665699724L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root named employeeCell; a query that needs the entity twice, such as a self-join,
     * builds a second instance with another variable name.
     */
    public static final QEmployeeCell employeeCell = new QEmployeeCell("employeeCell");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final solutions.lunalabs.blagajna.model.employee.basic.QEmployee employee;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QEmployeeCell(String variable) {
        this(EmployeeCell.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEmployeeCell(Path<? extends EmployeeCell> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEmployeeCell(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEmployeeCell(PathMetadata metadata, PathInits inits) {
        this(EmployeeCell.class, metadata, inits);
    }

    public QEmployeeCell(Class<? extends EmployeeCell> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // A null employee means the init depth ran out at this point, so callers must not
        // dereference it then.
        this.employee = inits.isInitialized("employee") ? new solutions.lunalabs.blagajna.model.employee.basic.QEmployee(forProperty("employee"), inits.get("employee")) : null;
    }

}
