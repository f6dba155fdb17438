/*
 * Query paths for the TypeOfEmployment entity shown below. Its name and active paths match that
 * entity's fields, and the audit and version paths come from _super. QEmployment builds its own
 * instance under its typeOfEmployment property instead of using the static root here. With no
 * associations, no PathInits are involved.
 */
package solutions.lunalabs.blagajna.model.employee.basic.employment;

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
 * QTypeOfEmployment is a Querydsl query type for TypeOfEmployment
 */
public class QTypeOfEmployment extends EntityPathBase<TypeOfEmployment> {

    private static final long serialVersionUID = 793913166L;

    /**
     * Root alias "typeOfEmployment". It differs from the nested path inside QEmployment, so mixing
     * the two in one query refers to two separate sources.
     */
    public static final QTypeOfEmployment typeOfEmployment = new QTypeOfEmployment("typeOfEmployment");

    public final QBaseModel _super = new QBaseModel(this);

    /**
     * active is a Boolean wrapper in the entity. In SQL, active.isTrue() and active.isFalse() both
     * skip rows where it is NULL.
     */
    public final BooleanPath active = createBoolean("active");

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * String path, so like(), containsIgnoreCase() and similar string operations are available on
     * it.
     */
    public final StringPath name = createString("name");

    // inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QTypeOfEmployment(String variable) {
        super(TypeOfEmployment.class, PathMetadataFactory.forVariable(variable));
    }

    public QTypeOfEmployment(Path<? extends TypeOfEmployment> path) {
        super(path.getType(), path.getMetadata());
    }

    public QTypeOfEmployment(PathMetadata metadata) {
        super(TypeOfEmployment.class, metadata);
    }

}
