/*
 * Typed Querydsl path model for the MailQueue entity, used to filter and sort queued mails by
 * fields such as mailType, recipient or sendAfter without string property names. Base fields come
 * from a QBaseModel bound to this path, and entity-specific columns are created here.
 * transactionId has no path because the entity marks it transient, so queries cannot refer to it.
 * The static mailQueue instance serves the usual single-alias query. The other constructors
 * re-root the model for another alias or a join.
 */
package solutions.lunalabs.blagajna.model.mailing;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QMailQueue is a Querydsl query type for MailQueue
 */
public class QMailQueue extends EntityPathBase<MailQueue> {

    private static final long serialVersionUID = -2143844792L;

    public static final QMailQueue mailQueue = new QMailQueue("mailQueue");

    public final QBaseModel _super = new QBaseModel(this);

    /**
     * attachmentPaths is an element collection of strings, so it is a list path and not a plain
     * string path. Queries can test elements with contains or any() instead of comparing one
     * column.
     */
    public final ListPath<String, StringPath> attachmentPaths = this.<String, StringPath>createList("attachmentPaths", String.class, StringPath.class, PathInits.DIRECT2);

    public final StringPath bcc = createString("bcc");

    public final StringPath calendarText = createString("calendarText");

    public final StringPath cc = createString("cc");

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath customerGuid = createString("customerGuid");

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final StringPath mailType = createString("mailType");

    public final StringPath messageContent = createString("messageContent");

    public final StringPath messageSubject = createString("messageSubject");

    public final StringPath recipient = createString("recipient");

    public final StringPath replyTo = createString("replyTo");

    /**
     * Long path matching the entity's primitive long column, so range tests such as loe or gt are
     * available on it.
     */
    public final NumberPath<Long> sendAfter = createNumber("sendAfter", Long.class);

    public final StringPath templateContent = createString("templateContent");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QMailQueue(String variable) {
        super(MailQueue.class, PathMetadataFactory.forVariable(variable));
    }

    public QMailQueue(Path<? extends MailQueue> path) {
        super(path.getType(), path.getMetadata());
    }

    public QMailQueue(PathMetadata metadata) {
        super(MailQueue.class, metadata);
    }

}
