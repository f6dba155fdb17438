/*
 * Supplies Querydsl paths for ExePADTime: a LocalTime value, the defaultAsCurrent and editable
 * flags, and the owning QExeProcessDetail. Guid, timestamps and version are copied from the
 * QBaseModel in _super. An instance is either a root or a nested path. Each constructor forwards
 * its metadata and inits to the last one, where the association path is created or left null.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.TimePath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail;

/**
 * QExePADTime is a Querydsl query type for ExePADTime
 */
public class QExePADTime extends EntityPathBase<ExePADTime> {

    private static final long serialVersionUID = -115302725L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QExePADTime exePADTime = new QExePADTime("exePADTime");

    public final QBaseModel _super = new QBaseModel(this);

    /**
     * Same expression object as _super.createdAt, so predicates built from either one render
     * identically.
     */
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final BooleanPath defaultAsCurrent = createBoolean("defaultAsCurrent");

    public final BooleanPath editable = createBoolean("editable");

    public final QExeProcessDetail exeProcessDetail;

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * TimePath compares by time of day only, so value.before(LocalTime.of(9, 0)) matches 08:30
     * regardless of date.
     */
    public final TimePath<java.time.LocalTime> value = createTime("value", java.time.LocalTime.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QExePADTime(String variable) {
        this(ExePADTime.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExePADTime(Path<? extends ExePADTime> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExePADTime(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExePADTime(PathMetadata metadata, PathInits inits) {
        this(ExePADTime.class, metadata, inits);
    }

    public QExePADTime(Class<? extends ExePADTime> type, PathMetadata metadata, PathInits inits) {
        // forProperty appends exeProcessDetail to this path's metadata. inits.get hands the nested
        // QExeProcessDetail the next level of inits, so its own associations follow the same depth
        // rule.
        super(type, metadata, inits);
        this.exeProcessDetail = inits.isInitialized("exeProcessDetail") ? new QExeProcessDetail(forProperty("exeProcessDetail"), inits.get("exeProcessDetail")) : null;
    }

}
