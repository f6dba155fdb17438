/*
 * Supplies Querydsl paths for SentSMS records, which pair an attempt's time, success flag, fail
 * reason, provider smsId and part count with the same message fields that SMSQueue has. The static
 * sentSMS root serves most queries. The fields shared with BaseModel are taken from _super, so
 * they resolve against the same root as the rest.
 */
package solutions.lunalabs.blagajna.model.sms;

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

/**
 * QSentSMS is a Querydsl query type for SentSMS
 */
public class QSentSMS extends EntityPathBase<SentSMS> {

    private static final long serialVersionUID = -1063488547L;

    public static final QSentSMS sentSMS = new QSentSMS("sentSMS");

    /**
     * Bound to this instance, so guid and _super.guid are the same path. It is declared first
     * because later initializers read it.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final NumberPath<Long> attemptTime = createNumber("attemptTime", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath customerGuid = createString("customerGuid");

    public final StringPath failComment = createString("failComment");

    /**
     * Comparisons on this path use SmsFailReason constants, matching the constant names that
     * SentSMS stores in the column.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.SmsFailReason> failReason = createEnum("failReason", solutions.lunalabs.hermes.enums.SmsFailReason.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath messageContent = createString("messageContent");

    public final StringPath recipientPhoneNo = createString("recipientPhoneNo");

    public final NumberPath<Long> sendAfter = createNumber("sendAfter", Long.class);

    public final StringPath senderUserGuid = createString("senderUserGuid");

    public final NumberPath<Integer> smsCount = createNumber("smsCount", Integer.class);

    public final StringPath smsId = createString("smsId");

    public final EnumPath<solutions.lunalabs.hermes.enums.SmsSource> smsSource = createEnum("smsSource", solutions.lunalabs.hermes.enums.SmsSource.class);

    /**
     * Being a BooleanPath, this field can be filtered directly with isTrue() or isFalse().
     */
    public final BooleanPath success = createBoolean("success");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSentSMS(String variable) {
        super(SentSMS.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Keeps the given path's own type and metadata, so the result addresses exactly that
     * expression, for example a property reached through another entity.
     */
    public QSentSMS(Path<? extends SentSMS> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSentSMS(PathMetadata metadata) {
        super(SentSMS.class, metadata);
    }

}
