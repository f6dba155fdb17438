/*
 * Mail settings: SMTP server and login, proxy connection, a pair of email and SMS flags per
 * notification event, and message templates each with its own enable flag. The event flags are
 * primitive booleans, so they default to false, while the template switches are boxed and may be
 * null.
 */
package solutions.lunalabs.hermes.model.base.administration;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class SettingsMailDto extends BaseDtoModel {

    private String mailServerHost;
    /**
     * smtpPort and the proxy ports are boxed Integers, so an unset port is null.
     */
    private Integer smtpPort;
    private String smtpUsername;
    private String smtpPassword;
    private String senderName;
    private String senderEmail;
    /**
     * Proxy settings mirror the SMTP ones with host, port and login, plus a separate bridge port.
     */
    private String proxyHost;
    private Integer proxyPort;
    private String proxyUsername;
    private String proxyPassword;
    private Integer proxyBridgePort;
    /**
     * Email event flags; Lombok names each getter with is, e.g. isCreatedReservation(), and each
     * has an SMS twin below with the same name plus Sms.
     */
    private boolean createdReservation;
    private boolean movedReservation;
    private boolean movedToQueueReservation;
    private boolean movedFromQueueReservation;
    private boolean advanceReservation;
    private boolean removedReservation;
    private boolean nearEndOfSubscription;
    private boolean endOfSubscription;
    private boolean canceledSubscription;
    private boolean nearEndOfSubscriptionContract;
    private boolean endOfSubscriptionContract;
    private boolean canceledSubscriptionContract;
    private boolean nearEndOfMembership;
    private boolean endOfMembership;
    private boolean canceledMembership;
    /**
     * SMS twins of the flags above, in the same order, so the two blocks line up one to one.
     */
    private boolean createdReservationSms;
    private boolean movedReservationSms;
    private boolean movedToQueueReservationSms;
    private boolean movedFromQueueReservationSms;
    private boolean advanceReservationSms;
    private boolean removedReservationSms;
    private boolean nearEndOfSubscriptionSms;
    private boolean endOfSubscriptionSms;
    private boolean canceledSubscriptionSms;
    private boolean nearEndOfSubscriptionContractSms;
    private boolean endOfSubscriptionContractSms;
    private boolean canceledSubscriptionContractSms;
    private boolean nearEndOfMembershipSms;
    private boolean endOfMembershipSms;
    private boolean canceledMembershipSms;
    /**
     * Each template string is followed by a boxed Boolean switch; Lombok names it e.g.
     * getEmailDefaultTemplateSloEnabled(), and it can be null, not only true or false.
     */
    private String emailDefaultTemplateSlo;
    private Boolean emailDefaultTemplateSloEnabled;
    private String emailRegistrationTemplateSlo;
    private Boolean emailRegistrationTemplateSloEnabled;
    private String emailNewUserTemplateSlo;
    private Boolean emailNewUserTemplateSloEnabled;
    private String emailPasswordChangeTemplateSlo;
    private Boolean emailPasswordChangeTemplateSloEnabled;
    private String emailInvoiceTemplateSlo;
    private Boolean emailInvoiceTemplateSloEnabled;
    private String emailInvoicePastDueTemplateSlo;
    private Boolean emailInvoicePastDueTemplateSloEnabled;
    private String emailAttachedDocumentTemplateSlo;
    private Boolean emailAttachedDocumentTemplateSloEnabled;
}
