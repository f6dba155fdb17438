/*
 * Holds one queued SMS as three strings: recipient phone number, sender user guid and message
 * text.
 */
package solutions.lunalabs.hermes.model.sms;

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
public class SMSQueueDto extends BaseDtoModel {

    private String recipientPhoneNo;
    /**
     * Kept as a String, not a UUID, so no format is checked on assignment.
     */
    private String senderUserGuid;
    private String messageContent;
}
