/*
 * Audited JPA entity for an SMS waiting to be sent: recipient number, text of up to 640
 * characters, two int counters and two string identifiers.
 */
package solutions.lunalabs.blagajna.model.mailing;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

/**
 * Queue of SMS messages to be sent.
 */
@Audited
@Table
@Entity
@Getter
@Setter
public class ToSendSMSQueue extends BaseModel {

    @Column
    private String recipientPhoneNo;

    @Column(length = 640)
    private String messageContent;

    /**
     * Primitive int columns start at 0 and can never be null.
     */
    @Column
    private int readBySenderCount;


    @Column
    private int errorCount;


    @Column
    private String currentAttemptID;


    @Column
    private String sentSmsId;
}
