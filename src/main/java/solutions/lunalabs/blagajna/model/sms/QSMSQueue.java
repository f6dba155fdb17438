/*
 * Gives Querydsl paths for building queries over SMSQueue rows. It offers a shared root instance
 * named sMSQueue and one path per persisted field, and it borrows the BaseModel columns from a
 * QBaseModel bound to the same root. A query picks a path, such as recipientPhoneNo or sendAfter,
 * and combines it into predicates or orderings on this entity.
 */
package solutions.lunalabs.blagajna.model.sms;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QSMSQueue is a Querydsl query type for SMSQueue
 */
public class QSMSQueue extends EntityPathBase<SMSQueue> {

    private static final long serialVersionUID = 762068348L;

    /**
     * Default root whose variable name sMSQueue becomes the alias in queries. Build another
     * instance with the String constructor when the entity must appear twice, as in a self-join.
     */
    public static final QSMSQueue sMSQueue = new QSMSQueue("sMSQueue");

    /**
     * Must stay declared above the inherited fields, because their initializers read its paths in
     * declaration order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath customerGuid = createString("customerGuid");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath messageContent = createString("messageContent");

    public final StringPath recipientPhoneNo = createString("recipientPhoneNo");

    public final NumberPath<Long> sendAfter = createNumber("sendAfter", Long.class);

    public final StringPath senderUserGuid = createString("senderUserGuid");

    public final EnumPath<solutions.lunalabs.hermes.enums.SmsSource> smsSource = createEnum("smsSource", solutions.lunalabs.hermes.enums.SmsSource.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSMSQueue(String variable) {
        super(SMSQueue.class, PathMetadataFactory.forVariable(variable));
    }

    public QSMSQueue(Path<? extends SMSQueue> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSMSQueue(PathMetadata metadata) {
        super(SMSQueue.class, metadata);
    }

}
