/*
 * Typed Querydsl path model for the ToSendSMSQueue entity, so queued SMS rows can be found by
 * recipient number, counters or identifiers without string property names. Base fields are reached
 * through a QBaseModel bound to this path. The SMS-specific columns are created directly. The
 * static instance uses the alias "toSendSMSQueue", and the constructors re-root the model for
 * another alias or a join.
 */
package solutions.lunalabs.blagajna.model.mailing;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QToSendSMSQueue is a Querydsl query type for ToSendSMSQueue
 */
public class QToSendSMSQueue extends EntityPathBase<ToSendSMSQueue> {

    private static final long serialVersionUID = -754196211L;

    public static final QToSendSMSQueue toSendSMSQueue = new QToSendSMSQueue("toSendSMSQueue");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath currentAttemptID = createString("currentAttemptID");

    /**
     * Integer path over the primitive int column, so numeric tests such as lt or goe can limit
     * rows by how many errors they have.
     */
    public final NumberPath<Integer> errorCount = createNumber("errorCount", Integer.class);

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final StringPath messageContent = createString("messageContent");

    /**
     * Also an Integer path over an int column, allowing the same numeric comparisons on this
     * counter.
     */
    public final NumberPath<Integer> readBySenderCount = createNumber("readBySenderCount", Integer.class);

    public final StringPath recipientPhoneNo = createString("recipientPhoneNo");

    public final StringPath sentSmsId = createString("sentSmsId");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QToSendSMSQueue(String variable) {
        super(ToSendSMSQueue.class, PathMetadataFactory.forVariable(variable));
    }

    public QToSendSMSQueue(Path<? extends ToSendSMSQueue> path) {
        super(path.getType(), path.getMetadata());
    }

    public QToSendSMSQueue(PathMetadata metadata) {
        super(ToSendSMSQueue.class, metadata);
    }

}
