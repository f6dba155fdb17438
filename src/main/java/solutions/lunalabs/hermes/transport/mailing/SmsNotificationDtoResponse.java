/*
 * Response with one SMS notification, or a list of them with its page info; Lombok @Data generates
 * accessors.
 */
package solutions.lunalabs.hermes.transport.mailing;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.mailing.SmsNotificationDto;

@Data
public class SmsNotificationDtoResponse {

    private SmsNotificationDto smsNotification;
    private List<SmsNotificationDto> smsNotifications;
    private PageInfo pageInfo;
}
