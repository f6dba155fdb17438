/*
 * JPA entity recording one send attempt. It keeps the same message fields as SMSQueue alongside
 * attemptTime, success, failReason, failComment, the provider smsId and smsCount. Unlike SMSQueue,
 * it carries no Envers auditing. customerName lives only in memory and is never written to the
 * table.
 */
package solutions.lunalabs.blagajna.model.sms;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.enums.SmsFailReason;
import solutions.lunalabs.hermes.enums.SmsSource;

@Table
@Entity
public class SentSMS extends BaseModel {

    @Getter
    @Setter
    @Column
    private long attemptTime;

    @Getter
    @Setter
    @Column
    private boolean success;

    /**
     * Stored as the constant name, so rows stay readable if SmsFailReason is reordered but not if
     * a constant is renamed.
     */
    @Getter
    @Setter
    @Column
    @Enumerated(EnumType.STRING)
    private SmsFailReason failReason;

    @Getter
    @Setter
    @Column
    private String failComment;

    @Getter
    @Setter
    @Column
    private long sendAfter;

    @Getter
    @Setter
    @Column
    private String recipientPhoneNo;

    @Getter
    @Setter
    @Column
    private String customerGuid;

    @Getter
    @Setter
    @Column(length = 640)
    private String messageContent;

    @Getter
    @Setter
    @Column
    private String senderUserGuid;

    @Getter
    @Setter
    @Column
    @Enumerated(EnumType.STRING)
    private SmsSource smsSource;

    /**
     * The column allows at most 20 characters for this id.
     */
    @Getter
    @Setter
    @Column(length = 20)
    private String smsId;

    @Getter
    @Setter
    @Column
    private int smsCount;

    /**
     * Being transient, it is not mapped, so it is null after loading until code sets it.
     */
    @Getter
    @Setter
    @Transient
    private String customerName;

}
