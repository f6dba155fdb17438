/*
 * Returns a list of SMS info entries together with page info, using Lombok @Data accessors.
 */
package solutions.lunalabs.hermes.transport.mailing;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.mailing.SmsInfoDto;

@Data
public class SMSLogDtoResponse {
    private List<SmsInfoDto> sentSMSs;
    private PageInfo pageInfo;
}
