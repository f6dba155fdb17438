/*
 * Querydsl query type for SmsNotification that exposes only its stored columns: content,
 * creatorGuid, numberOfRecipients and sendTime, plus the BaseModel paths. The entity's transient
 * creator, customers and customerIds have no paths here, so queries cannot filter on them.
 * QSmsNotificationRecipient builds an instance of this class for its smsNotification reference.
 */
package solutions.lunalabs.blagajna.model.sms;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QSmsNotification is a Querydsl query type for SmsNotification
 */
public class QSmsNotification extends EntityPathBase<SmsNotification> {

    private static final long serialVersionUID = -1218139616L;

    /**
     * Shared root whose variable name, smsNotification, is the alias used when a query starts from
     * this entity.
     */
    public static final QSmsNotification smsNotification = new QSmsNotification("smsNotification");

    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath content = createString("content");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath creatorGuid = createString("creatorGuid");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<Integer> numberOfRecipients = createNumber("numberOfRecipients", Integer.class);

    public final NumberPath<Long> sendTime = createNumber("sendTime", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSmsNotification(String variable) {
        super(SmsNotification.class, PathMetadataFactory.forVariable(variable));
    }

    public QSmsNotification(Path<? extends SmsNotification> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Used when the node sits below another path, as forProperty gives it, so its expressions
     * render as a property of that parent.
     */
    public QSmsNotification(PathMetadata metadata) {
        super(SmsNotification.class, metadata);
    }

}
