/*
 * JPA entity for an outgoing SMS waiting to be sent, holding the recipient, message, sender and
 * source, with identity and timestamps from BaseModel.
 */
package solutions.lunalabs.blagajna.model.sms;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.enums.SmsSource;

/**
 * Hibernate Envers records a revision row for each insert, update and delete of this entity.
 */
@Audited
@Table
@Entity
public class SMSQueue extends BaseModel {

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

    /**
     * The column length of 640 bounds the stored message text.
     */
    @Getter
    @Setter
    @Column(length = 640)
    private String messageContent;

    @Getter
    @Setter
    @Column
    private String senderUserGuid;

    /**
     * Stored as the constant name, so reordering SmsSource keeps existing rows valid but renaming
     * a constant does not.
     */
    @Getter
    @Setter
    @Column
    @Enumerated(EnumType.STRING)
    private SmsSource smsSource;

}
