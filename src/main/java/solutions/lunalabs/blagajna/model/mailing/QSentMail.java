/*
 * Typed Querydsl path model for the SentMail entity, letting queries select sent-mail records by
 * recipient, outcome, timing or transaction without string property names. Base fields are taken
 * from a QBaseModel bound to this path, and the rest are created here. customerString has no path
 * because it is transient in the entity. Attachments appear as one string path here, unlike the
 * list path in QMailQueue, because SentMail stores them in a single column. The static sentMail
 * instance covers the default alias. The constructors re-root the model for another alias, a
 * subtype path or a join.
 */
package solutions.lunalabs.blagajna.model.mailing;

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
 * QSentMail is a Querydsl query type for SentMail
 */
public class QSentMail extends EntityPathBase<SentMail> {

    private static final long serialVersionUID = 1064666881L;

    public static final QSentMail sentMail = new QSentMail("sentMail");

    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath attachments = createString("attachments");

    /**
     * attemptTime is a Long path over a primitive long column, so sends can be ordered or bounded
     * by time with comparisons such as goe.
     */
    public final NumberPath<Long> attemptTime = createNumber("attemptTime", Long.class);

    public final StringPath bcc = createString("bcc");

    public final StringPath cc = createString("cc");

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath customerGuid = createString("customerGuid");

    public final StringPath failReason = createString("failReason");

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final StringPath mailServerHost = createString("mailServerHost");

    public final StringPath messageContent = createString("messageContent");

    public final StringPath messageSubject = createString("messageSubject");

    public final StringPath recipient = createString("recipient");

    public final StringPath replyTo = createString("replyTo");

    public final NumberPath<Long> sendAfter = createNumber("sendAfter", Long.class);

    public final StringPath senderEmail = createString("senderEmail");

    public final StringPath senderName = createString("senderName");

    /**
     * Path for the primitive boolean column; combining isFalse with failReason selects failed
     * attempts together with their recorded cause.
     */
    public final BooleanPath success = createBoolean("success");

    public final StringPath templateContent = createString("templateContent");

    /**
     * UUID is Comparable, so it gets a comparable path. It supports eq and ordering, and is
     * persisted here while MailQueue keeps the same field transient.
     */
    public final ComparablePath<UUID> transactionId = createComparable("transactionId", UUID.class);

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSentMail(String variable) {
        super(SentMail.class, PathMetadataFactory.forVariable(variable));
    }

    public QSentMail(Path<? extends SentMail> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSentMail(PathMetadata metadata) {
        super(SentMail.class, metadata);
    }

}
