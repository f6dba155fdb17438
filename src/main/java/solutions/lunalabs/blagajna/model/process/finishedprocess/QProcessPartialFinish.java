/*
 * Querydsl path model for ProcessPartialFinish, which links an executed process to a user
 * alongside the base audit fields. The base fields come from the embedded QBaseModel. The process
 * and user paths are built in the full constructor only when the PathInits set marks them, and the
 * other constructors choose that set and delegate. With DIRECT2 on a root path, both paths exist,
 * but how deep navigation can go depends on what each child initializes.
 */
package solutions.lunalabs.blagajna.model.process.finishedprocess;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QUser;
import solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcess;

/**
 * QProcessPartialFinish is a Querydsl query type for ProcessPartialFinish
 */
public class QProcessPartialFinish extends EntityPathBase<ProcessPartialFinish> {

    private static final long serialVersionUID = -1953407932L;

    /**
     * For a root path this creates process and user, plus the direct entity properties under user.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProcessPartialFinish processPartialFinish = new QProcessPartialFinish("processPartialFinish");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final QExeProcess process;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final QUser user;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QProcessPartialFinish(String variable) {
        this(ProcessPartialFinish.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProcessPartialFinish(Path<? extends ProcessPartialFinish> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProcessPartialFinish(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProcessPartialFinish(PathMetadata metadata, PathInits inits) {
        this(ProcessPartialFinish.class, metadata, inits);
    }

    public QProcessPartialFinish(Class<? extends ProcessPartialFinish> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Unlike user, process is built from the property metadata alone. Which sub-paths of
        // QExeProcess exist is therefore decided by its one-argument constructor, not by the inits
        // slice that user receives.
        this.process = inits.isInitialized("process") ? new QExeProcess(forProperty("process")): null;
        this.user = inits.isInitialized("user") ? new QUser(forProperty("user"), inits.get("user")) : null;
    }

}
