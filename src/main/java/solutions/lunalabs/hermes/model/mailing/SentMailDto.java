/*
 * Records one mail send attempt: sender name and address, recipient, cc, bcc, reply-to, subject, a
 * customer string, attempt time, a success flag and a fail reason.
 */
package solutions.lunalabs.hermes.model.mailing;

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
public class SentMailDto extends BaseDtoModel {

    private String senderName;
    private String senderEmail;
    private String recipient;
    private String cc;
    private String bcc;
    private String replyTo;
    private String messageSubject;
    private String customerString;
    private Long attemptTime;
    /**
     * Boxed Boolean, so an unset result is null; SmsInfoDto, by contrast, uses a primitive success
     * that defaults to false.
     */
    private Boolean success;
    private String failReason;
}
