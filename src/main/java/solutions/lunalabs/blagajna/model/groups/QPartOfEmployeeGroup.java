/*
 * Describes PartOfEmployeeGroup as a typed Querydsl path, so queries can name its columns and its
 * employee and employeeGroup associations without strings. Each constructor funnels into the
 * three-argument one. That one lets EntityPathBase set up type and metadata, then builds the two
 * association paths only where the PathInits allow it. The base-model columns are taken from the
 * shared _super path instead of being created again.
 */
package solutions.lunalabs.blagajna.model.groups;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QPartOfEmployeeGroup is a Querydsl query type for PartOfEmployeeGroup
 */
public class QPartOfEmployeeGroup extends EntityPathBase<PartOfEmployeeGroup> {

    private static final long serialVersionUID = -606123236L;

    /**
     * DIRECT2 lets a root path initialize associations two levels deep, so
     * partOfEmployeeGroup.employee and the paths directly inside it are ready to use.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPartOfEmployeeGroup partOfEmployeeGroup = new QPartOfEmployeeGroup("partOfEmployeeGroup");

    /**
     * Must stay above createdAt, guid, updatedAt and version, because field initializers run in
     * order and those fields read from _super.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final NumberPath<Long> added = createNumber("added", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final solutions.lunalabs.blagajna.model.employee.basic.QEmployee employee;

    public final QEmployeeGroup employeeGroup;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPartOfEmployeeGroup(String variable) {
        this(PartOfEmployeeGroup.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPartOfEmployeeGroup(Path<? extends PartOfEmployeeGroup> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPartOfEmployeeGroup(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPartOfEmployeeGroup(PathMetadata metadata, PathInits inits) {
        this(PartOfEmployeeGroup.class, metadata, inits);
    }

    public QPartOfEmployeeGroup(Class<? extends PartOfEmployeeGroup> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // A property the inits leave out stays null, so chaining through it throws a
        // NullPointerException. employee is handed its own nested inits, while employeeGroup is
        // built from the property path alone.
        this.employee = inits.isInitialized("employee") ? new solutions.lunalabs.blagajna.model.employee.basic.QEmployee(forProperty("employee"), inits.get("employee")) : null;
        this.employeeGroup = inits.isInitialized("employeeGroup") ? new QEmployeeGroup(forProperty("employeeGroup")) : null;
    }

}
