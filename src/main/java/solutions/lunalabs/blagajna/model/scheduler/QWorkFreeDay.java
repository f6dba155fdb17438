/*
 * Typed QueryDSL path for WorkFreeDay, with its active flag, date and name plus the guid, version
 * and timestamps copied from the QBaseModel view in _super. Queries build conditions from the
 * static workFreeDay instance or from a new one under another alias, for example
 * workFreeDay.date.between(from, to).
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

public class QWorkFreeDay extends EntityPathBase<WorkFreeDay> {

    private static final long serialVersionUID = -1269715939L;

    public static final QWorkFreeDay workFreeDay = new QWorkFreeDay("workFreeDay");

    /**
     * Must be initialised before the inherited fields that read from it, since instance field
     * initializers run in the order written.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * A Long number path, so date comparisons here work on raw long values rather than date types.
     */
    public final NumberPath<Long> date = createNumber("date", Long.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QWorkFreeDay(String variable) {
        super(WorkFreeDay.class, PathMetadataFactory.forVariable(variable));
    }

    public QWorkFreeDay(Path<? extends WorkFreeDay> path) {
        super(path.getType(), path.getMetadata());
    }

    public QWorkFreeDay(PathMetadata metadata) {
        super(WorkFreeDay.class, metadata);
    }

}
