package solutions.lunalabs.blagajna.model.mailing;

import java.util.List;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

/**
 * Envers keeps a revision history of every queued mail; SentMail is not audited.
 */
@Audited
@Table
@Entity
@Getter
@Setter
public class MailQueue extends BaseModel {

    /**
     * sendAfter is a plain long, so it is never null and defaults to 0 when unset.
     */
    @Column
    private long sendAfter;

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
     * templateContent is capped at 10000 characters and calendarText uses TEXT, so the database
     * may reject longer values.
     */
    @Column(length = 10000)
    private String templateContent;

    @Column(columnDefinition = "TEXT")
    private String calendarText;

    @ElementCollection
    private List<String> attachmentPaths;

    /**
     * String representing mail type, one of the constants below
     */
    @Column
    private String mailType;

    /**
     * transactionId is not stored in this table, although SentMail does persist a transactionId
     * column.
     */
    @Transient
    private UUID transactionId;

    /**
     * mailType is a free string, so a value matching none of these constants is still accepted by
     * the column.
     */
    public static final String REGISTRATION = "REGISTRATION";
    public static final String PASSWORD_CHANGE = "PASSWORD_CHANGE";
    public static final String NEW_USER = "NEW_USER";
    public static final String INVOICE = "INVOICE";
    public static final String INVOICE_PAST_DUE = "INVOICE_PAST_DUE";
    public static final String GDPR = "GDPR";
    public static final String ATTACHED_DOCUMENT = "ATTACHED_DOCUMENT";
    /**
     * Use this reference value if you would like to use the field {@code templateContent} to send a prepared template content instead of a
     * preset template.
     */
    public static final String TEMPLATE = "TEMPLATE";
}
