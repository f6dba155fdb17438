/*
 * Query paths for WorkLeaveType, a named entry with an active flag and a WorkTimeType category. It
 * has no entity references, so there are no PathInits and each constructor delegates directly to
 * the two-argument super constructor. Identity and audit paths are shared through QBaseModel.
 */
package solutions.lunalabs.blagajna.model.employee;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.hermes.enums.WorkTimeType;

/**
 * QWorkLeaveType is a Querydsl query type for WorkLeaveType
 */
public class QWorkLeaveType extends EntityPathBase<WorkLeaveType> {

    private static final long serialVersionUID = -1772829297L;

    /**
     * Default root alias used when no explicit variable name is given.
     */
    public static final QWorkLeaveType workLeaveType = new QWorkLeaveType("workLeaveType");

    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    /**
     * Predicates on this path take WorkTimeType constants, the same enum QWorkTime uses for
     * workTimeType.
     */
    public final EnumPath<WorkTimeType> type = createEnum("type", WorkTimeType.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QWorkLeaveType(String variable) {
        super(WorkLeaveType.class, PathMetadataFactory.forVariable(variable));
    }

    public QWorkLeaveType(Path<? extends WorkLeaveType> path) {
        super(path.getType(), path.getMetadata());
    }

    public QWorkLeaveType(PathMetadata metadata) {
        super(WorkLeaveType.class, metadata);
    }

}
