/*
 * Describes the PartialAbsenceType entity for Querydsl queries, with one path field per property,
 * used to build type-safe predicates and orderings. The base-model properties are taken from the
 * _super path built over this same instance, so createdAt, guid, updatedAt and version share this
 * root variable. The static partialAbsenceType instance is the usual root, and the constructors
 * build aliases or paths nested under another expression.
 */
package solutions.lunalabs.blagajna.model.employee.basic;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QPartialAbsenceType is a Querydsl query type for PartialAbsenceType
 */
public class QPartialAbsenceType extends EntityPathBase<PartialAbsenceType> {

    private static final long serialVersionUID = 891744807L;

    /**
     * Shared default root named "partialAbsenceType"; a query that needs two independent
     * references must create a second instance with its own variable.
     */
    public static final QPartialAbsenceType partialAbsenceType = new QPartialAbsenceType("partialAbsenceType");

    /**
     * Field initializers run in declaration order, so this must come before the fields below that
     * copy paths from _super, or they would read null.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    public final BooleanPath countTowardPaidAbsence = createBoolean("countTowardPaidAbsence");

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    /**
     * A numeric path, so queries can use comparisons such as goe or between on the duration and
     * not only equality.
     */
    public final NumberPath<Integer> defaultDuration = createNumber("defaultDuration", Integer.class);

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPartialAbsenceType(String variable) {
        super(PartialAbsenceType.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses both the type and the metadata of the given path instead of fixing
     * PartialAbsenceType.class.
     */
    public QPartialAbsenceType(Path<? extends PartialAbsenceType> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPartialAbsenceType(PathMetadata metadata) {
        super(PartialAbsenceType.class, metadata);
    }

}
