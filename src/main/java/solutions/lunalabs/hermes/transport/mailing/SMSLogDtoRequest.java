/*
 * Holds the search string, customer UUID, SMS fail reason and page info of an SMS log request.
 */
package solutions.lunalabs.hermes.transport.mailing;

import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.enums.SmsFailReason;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
public class SMSLogDtoRequest {
    private String searchString;
    private UUID customerGuid;
    private SmsFailReason smsFailReason;
    private PageInfo pageInfo;
}
