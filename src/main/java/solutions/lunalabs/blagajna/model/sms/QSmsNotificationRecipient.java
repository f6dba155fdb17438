/*
 * Querydsl query type for SmsNotificationRecipient, which ties one customerGuid and phoneNumber to
 * a parent SmsNotification. It holds a nested entity path, so every constructor funnels into the
 * last one. That constructor decides from PathInits whether to build the smsNotification child.
 * Queries can then move from a recipient to notification fields, such as smsNotification.sendTime.
 */
package solutions.lunalabs.blagajna.model.sms;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QSmsNotificationRecipient is a Querydsl query type for SmsNotificationRecipient
 */
public class QSmsNotificationRecipient extends EntityPathBase<SmsNotificationRecipient> {

    private static final long serialVersionUID = 1337740249L;

    /**
     * Requests reference paths two levels deep, so the static root can reach smsNotification and
     * its properties without further setup.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QSmsNotificationRecipient smsNotificationRecipient = new QSmsNotificationRecipient("smsNotificationRecipient");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath customerGuid = createString("customerGuid");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath phoneNumber = createString("phoneNumber");

    /**
     * Null when the PathInits passed in did not mark this property; chaining through it then
     * throws NullPointerException.
     */
    public final QSmsNotification smsNotification;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSmsNotificationRecipient(String variable) {
        this(SmsNotificationRecipient.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSmsNotificationRecipient(Path<? extends SmsNotificationRecipient> path) {
        // PathInits.getFor derives the init depth for this metadata's position from INITS. A path
        // built below another one may therefore get fewer initialized children than the static
        // root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSmsNotificationRecipient(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSmsNotificationRecipient(PathMetadata metadata, PathInits inits) {
        this(SmsNotificationRecipient.class, metadata, inits);
    }

    public QSmsNotificationRecipient(Class<? extends SmsNotificationRecipient> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Builds the child with forProperty so its expressions render as this recipient's
        // smsNotification property rather than a separate root.
        this.smsNotification = inits.isInitialized("smsNotification") ? new QSmsNotification(forProperty("smsNotification")) : null;
    }

}
