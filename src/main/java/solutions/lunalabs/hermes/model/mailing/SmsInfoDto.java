/*
 * One SMS send record: an smsId string, recipient number, customer name, message content, an
 * smsCount, an SmsSource, attempt time, outcome flags and failure detail given as an SmsFailReason
 * plus a free comment.
 */
package solutions.lunalabs.hermes.model.mailing;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.SmsFailReason;
import solutions.lunalabs.hermes.enums.SmsSource;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class SmsInfoDto extends BaseDtoModel {

    private String smsId;
    private String recipientPhoneNo;
    private String customerName;
    private String messageContent;
    private Integer smsCount;
    private SmsSource smsSource;
    private Long attemptTime;
    /**
     * Primitive, so it defaults to false, while delivered below is a boxed Boolean that can stay
     * null; the two fields are independent and can disagree.
     */
    private boolean success;
    private Boolean delivered;
    private SmsFailReason failReason;
    private String failComment;
}
