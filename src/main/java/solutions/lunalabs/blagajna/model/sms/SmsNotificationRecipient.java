/*
 * JPA entity storing one customer GUID and phone number per row, each row linked to its
 * SmsNotification. The sms_notification_id column references the notification's guid rather than a
 * numeric key. Lombok adds accessors, both constructors and a builder whose toBuilder copies an
 * existing row.
 */
package solutions.lunalabs.blagajna.model.sms;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.blagajna.model.BaseModel;

@Getter
@Setter
@SuperBuilder(toBuilder = true)
@Table
@Entity
@NoArgsConstructor
@AllArgsConstructor
public class SmsNotificationRecipient extends BaseModel {

    @Column
    private String customerGuid;

    @Column
    private String phoneNumber;

    /**
     * Fetched lazily, so loading a recipient does not load its notification up front.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "sms_notification_id", referencedColumnName = "guid")
    private SmsNotification smsNotification;

}
