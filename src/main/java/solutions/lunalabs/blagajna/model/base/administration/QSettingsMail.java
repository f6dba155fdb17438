/*
 * Querydsl path model for SettingsMail, whose columns are all scalar: SMTP and proxy connection
 * values, sender identity, per-event boolean switches and email template texts with their enabled
 * flags. Every event flag has a matching ...Sms flag, and each template string sits next to a
 * ...Enabled boolean. The guid, version and timestamp paths are re-exposed from a QBaseModel
 * parented on this path. With no entity references it uses no PathInits, and its constructors pass
 * straight through to EntityPathBase.
 */
package solutions.lunalabs.blagajna.model.base.administration;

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

/**
 * QSettingsMail is a Querydsl query type for SettingsMail
 */
public class QSettingsMail extends EntityPathBase<SettingsMail> {

    private static final long serialVersionUID = 898514492L;

    /**
     * Shared default root named settingsMail; queries needing two independent SettingsMail aliases
     * must construct another instance with a different variable.
     */
    public static final QSettingsMail settingsMail = new QSettingsMail("settingsMail");

    /**
     * Declared before the inherited fields below so they copy initialized paths, since Java sets
     * instance fields in declaration order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    /**
     * Boolean paths compare with isTrue(), isFalse() or eq(); combining
     * advanceReservation.isTrue().or(advanceReservationSms.isTrue()) selects rows where either
     * channel is on.
     */
    public final BooleanPath advanceReservation = createBoolean("advanceReservation");

    public final BooleanPath advanceReservationSms = createBoolean("advanceReservationSms");

    public final BooleanPath canceledMembership = createBoolean("canceledMembership");

    public final BooleanPath canceledMembershipSms = createBoolean("canceledMembershipSms");

    public final BooleanPath canceledSubscription = createBoolean("canceledSubscription");

    public final BooleanPath canceledSubscriptionContract = createBoolean("canceledSubscriptionContract");

    public final BooleanPath canceledSubscriptionContractSms = createBoolean("canceledSubscriptionContractSms");

    public final BooleanPath canceledSubscriptionSms = createBoolean("canceledSubscriptionSms");

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final BooleanPath createdReservation = createBoolean("createdReservation");

    public final BooleanPath createdReservationSms = createBoolean("createdReservationSms");

    /**
     * Template text and its ...Enabled flag are separate columns; a filter on one does not
     * constrain the other.
     */
    public final StringPath emailAttachedDocumentTemplateSlo = createString("emailAttachedDocumentTemplateSlo");

    public final BooleanPath emailAttachedDocumentTemplateSloEnabled = createBoolean("emailAttachedDocumentTemplateSloEnabled");

    public final StringPath emailDefaultTemplateSlo = createString("emailDefaultTemplateSlo");

    public final BooleanPath emailDefaultTemplateSloEnabled = createBoolean("emailDefaultTemplateSloEnabled");

    public final StringPath emailInvoicePastDueTemplateSlo = createString("emailInvoicePastDueTemplateSlo");

    public final BooleanPath emailInvoicePastDueTemplateSloEnabled = createBoolean("emailInvoicePastDueTemplateSloEnabled");

    public final StringPath emailInvoiceTemplateSlo = createString("emailInvoiceTemplateSlo");

    public final BooleanPath emailInvoiceTemplateSloEnabled = createBoolean("emailInvoiceTemplateSloEnabled");

    public final StringPath emailNewUserTemplateSlo = createString("emailNewUserTemplateSlo");

    public final BooleanPath emailNewUserTemplateSloEnabled = createBoolean("emailNewUserTemplateSloEnabled");

    public final StringPath emailPasswordChangeTemplateSlo = createString("emailPasswordChangeTemplateSlo");

    public final BooleanPath emailPasswordChangeTemplateSloEnabled = createBoolean("emailPasswordChangeTemplateSloEnabled");

    public final StringPath emailRegistrationTemplateSlo = createString("emailRegistrationTemplateSlo");

    public final BooleanPath emailRegistrationTemplateSloEnabled = createBoolean("emailRegistrationTemplateSloEnabled");

    public final BooleanPath endOfMembership = createBoolean("endOfMembership");

    public final BooleanPath endOfMembershipSms = createBoolean("endOfMembershipSms");

    public final BooleanPath endOfSubscription = createBoolean("endOfSubscription");

    public final BooleanPath endOfSubscriptionContract = createBoolean("endOfSubscriptionContract");

    public final BooleanPath endOfSubscriptionContractSms = createBoolean("endOfSubscriptionContractSms");

    public final BooleanPath endOfSubscriptionSms = createBoolean("endOfSubscriptionSms");

    // inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath mailServerHost = createString("mailServerHost");

    public final BooleanPath movedFromQueueReservation = createBoolean("movedFromQueueReservation");

    public final BooleanPath movedFromQueueReservationSms = createBoolean("movedFromQueueReservationSms");

    public final BooleanPath movedReservation = createBoolean("movedReservation");

    public final BooleanPath movedReservationSms = createBoolean("movedReservationSms");

    public final BooleanPath movedToQueueReservation = createBoolean("movedToQueueReservation");

    public final BooleanPath movedToQueueReservationSms = createBoolean("movedToQueueReservationSms");

    public final BooleanPath nearEndOfMembership = createBoolean("nearEndOfMembership");

    public final BooleanPath nearEndOfMembershipSms = createBoolean("nearEndOfMembershipSms");

    public final BooleanPath nearEndOfSubscription = createBoolean("nearEndOfSubscription");

    public final BooleanPath nearEndOfSubscriptionContract = createBoolean("nearEndOfSubscriptionContract");

    public final BooleanPath nearEndOfSubscriptionContractSms = createBoolean("nearEndOfSubscriptionContractSms");

    public final BooleanPath nearEndOfSubscriptionSms = createBoolean("nearEndOfSubscriptionSms");

    /**
     * Typed as Integer paths, so numeric predicates such as smtpPort.between(1, 65535) are checked
     * at compile time against Integer arguments.
     */
    public final NumberPath<Integer> proxyBridgePort = createNumber("proxyBridgePort", Integer.class);

    public final StringPath proxyHost = createString("proxyHost");

    public final StringPath proxyPassword = createString("proxyPassword");

    public final NumberPath<Integer> proxyPort = createNumber("proxyPort", Integer.class);

    public final StringPath proxyUsername = createString("proxyUsername");

    public final BooleanPath removedReservation = createBoolean("removedReservation");

    public final BooleanPath removedReservationSms = createBoolean("removedReservationSms");

    public final StringPath senderEmail = createString("senderEmail");

    public final StringPath senderName = createString("senderName");

    /**
     * Password strings are plain StringPaths here; operations such as isNull() or isEmpty() work
     * on them as on any text column.
     */
    public final StringPath smtpPassword = createString("smtpPassword");

    /**
     * smtpPort, proxyPort and proxyBridgePort are three distinct Integer columns; under SQL null
     * semantics, eq(587) does not match rows where the column is unset.
     */
    public final NumberPath<Integer> smtpPort = createNumber("smtpPort", Integer.class);

    public final StringPath smtpUsername = createString("smtpUsername");

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    // inherited
    public final NumberPath<Integer> version = _super.version;

    public QSettingsMail(String variable) {
        super(SettingsMail.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes the path's runtime type and metadata as they are, so a path already bound to a
     * SettingsMail subtype keeps that subtype.
     */
    public QSettingsMail(Path<? extends SettingsMail> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Used when the path sits under another, e.g. with metadata from
     * PathMetadataFactory.forProperty(parent, "settingsMail"), instead of being a root variable.
     */
    public QSettingsMail(PathMetadata metadata) {
        super(SettingsMail.class, metadata);
    }

}
