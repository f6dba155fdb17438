/*
 * Typed QueryDSL path for ReservationType, with its own active flag and name plus the guid,
 * version and timestamps copied from the QBaseModel view in _super. The static reservationType
 * instance is the usual entry point, for example
 * reservationType.active.isTrue().and(reservationType.name.eq(...)). The constructors build
 * further paths under another alias or from existing metadata.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QReservationType extends EntityPathBase<ReservationType> {

    private static final long serialVersionUID = -1276750588L;

    public static final QReservationType reservationType = new QReservationType("reservationType");

    /**
     * Initialised before the inherited fields, which copy from it while this object is still being
     * constructed.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QReservationType(String variable) {
        super(ReservationType.class, PathMetadataFactory.forVariable(variable));
    }

    public QReservationType(Path<? extends ReservationType> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Accepts metadata that already exists, such as a property of another path, and keeps its
     * parent chain.
     */
    public QReservationType(PathMetadata metadata) {
        super(ReservationType.class, metadata);
    }

}
