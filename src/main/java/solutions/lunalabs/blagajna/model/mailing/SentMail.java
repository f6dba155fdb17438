/*
 * JPA entity holding one sent mail's addressing, content and outcome: when it was attempted,
 * whether it succeeded, why it failed and which mail server host was used. Unlike MailQueue it has
 * no @Audited, so Envers keeps no revision history for it.
 */
package solutions.lunalabs.blagajna.model.mailing;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;

@Table
@Entity
@Getter
@Setter
public class SentMail extends BaseModel {

    @Column
    private long attemptTime;

    @Column
    private boolean success;

    @Column
    private String failReason;

    @Column
    private long sendAfter;

    @Column
    private String senderName;

    @Column
    private String senderEmail;

    @Column
    private String recipient;

    @Column
    private String cc;

    @Column
    private String bcc;

    @Column
    private String replyTo;

    @Column
    private String customerGuid;

    @Column
    private String messageContent;

    @Column
    private String messageSubject;

    /**
     * Attachments are kept as one string of at most 2000 characters, not as the element collection
     * MailQueue uses.
     */
    @Column(length = 2000)
    private String attachments;



    @Column(length = 10000)
    private String templateContent;

    @Column
    private UUID transactionId;

    @Column
    private String mailServerHost;

    /**
     * Transient, so it is never written to or read from the table and holds a value only while the
     * object is in memory.
     */
    @Transient
    private String customerString;
}
