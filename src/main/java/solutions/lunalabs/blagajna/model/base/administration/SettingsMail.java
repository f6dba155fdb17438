/*
 * Audited entity that holds notification switches and mail transport settings in a single row.
 * Each of the fifteen lifecycle events (reservations, memberships, subscriptions and subscription
 * contracts) has a pair of Booleans: the plain name and a twin with the Sms suffix. Each of the
 * seven email template strings has a matching Enabled flag. The remaining columns describe the
 * SMTP server, the sender and an optional proxy.
 */
package solutions.lunalabs.blagajna.model.base.administration;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class SettingsMail extends BaseModel {

    /**
     * Every event flag here pairs with a field of the same name plus Sms. A new event needs both
     * columns to keep that pairing.
     */
    @Column
    private Boolean advanceReservation;

    @Column
    private Boolean advanceReservationSms;

    @Column
    private Boolean canceledMembership;

    @Column
    private Boolean canceledMembershipSms;

    @Column
    private Boolean canceledSubscription;

    @Column
    private Boolean canceledSubscriptionContract;

    @Column
    private Boolean canceledSubscriptionContractSms;

    @Column
    private Boolean canceledSubscriptionSms;

    @Column
    private Boolean createdReservation;

    @Column
    private Boolean createdReservationSms;

    /**
     * The template text and its Enabled flag are separate columns. A template can therefore be
     * kept while switched off, or switched on while its text is still null.
     */
    @Column
    private String emailAttachedDocumentTemplateSlo;

    @Column
    private Boolean emailAttachedDocumentTemplateSloEnabled;

    @Column
    private String emailDefaultTemplateSlo;

    @Column
    private Boolean emailDefaultTemplateSloEnabled;

    @Column
    private String emailInvoicePastDueTemplateSlo;

    @Column
    private Boolean emailInvoicePastDueTemplateSloEnabled;

    @Column
    private String emailInvoiceTemplateSlo;

    @Column
    private Boolean emailInvoiceTemplateSloEnabled;

    @Column
    private String emailNewUserTemplateSlo;

    @Column
    private Boolean emailNewUserTemplateSloEnabled;

    @Column
    private String emailPasswordChangeTemplateSlo;

    @Column
    private Boolean emailPasswordChangeTemplateSloEnabled;

    @Column
    private String emailRegistrationTemplateSlo;

    @Column
    private Boolean emailRegistrationTemplateSloEnabled;

    @Column
    private Boolean endOfMembership;

    @Column
    private Boolean endOfMembershipSms;

    @Column
    private Boolean endOfSubscription;

    @Column
    private Boolean endOfSubscriptionContract;

    @Column
    private Boolean endOfSubscriptionContractSms;

    @Column
    private Boolean endOfSubscriptionSms;

    /**
     * The SMTP host, port, username and password sit in separate columns. smtpPort is an Integer,
     * so a missing port is null rather than 0.
     */
    @Column
    private String mailServerHost;

    @Column
    private Boolean movedFromQueueReservation;

    @Column
    private Boolean movedFromQueueReservationSms;

    @Column
    private Boolean movedReservation;

    @Column
    private Boolean movedReservationSms;

    @Column
    private Boolean movedToQueueReservation;

    @Column
    private Boolean movedToQueueReservationSms;

    @Column
    private Boolean nearEndOfMembership;

    @Column
    private Boolean nearEndOfMembershipSms;

    @Column
    private Boolean nearEndOfSubscription;

    @Column
    private Boolean nearEndOfSubscriptionContract;

    @Column
    private Boolean nearEndOfSubscriptionContractSms;

    @Column
    private Boolean nearEndOfSubscriptionSms;

    /**
     * Proxy settings use two distinct Integer port columns, proxyBridgePort and proxyPort,
     * alongside proxyHost and its own credentials.
     */
    @Column
    private Integer proxyBridgePort;

    @Column
    private String proxyHost;

    @Column
    private String proxyPassword;

    @Column
    private Integer proxyPort;

    @Column
    private String proxyUsername;

    /**
     * removedReservation and removedReservationSms close the set of event pairs. Any of these
     * Booleans may be null, and null differs from false.
     */
    @Column
    private Boolean removedReservation;

    @Column
    private Boolean removedReservationSms;

    @Column
    private String senderEmail;

    @Column
    private String senderName;

    @Column
    private String smtpPassword;

    @Column
    private Integer smtpPort;

    @Column
    private String smtpUsername;

}
