/*
 * Carries one SMS notification or a list of them with paging data; Lombok also generates equals,
 * hashCode, toString and a no-argument constructor.
 */
package solutions.lunalabs.blagajna.transport.sms;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.blagajna.model.sms.SmsNotification;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
public class SmsNotificationResponse {
    /**
     * equals and hashCode compare all three fields.
     */
    private List<SmsNotification> smsNotifications;
    private SmsNotification smsNotification;
    private PageInfo pageInfo;
}
