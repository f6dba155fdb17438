/*
 * A bulk SMS notification: the content, a send time, the creator given both as a GUID string and
 * as a UserSimpleDto, a recipient count and the list of customers.
 */
package solutions.lunalabs.hermes.model.mailing;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class SmsNotificationDto extends BaseDtoModel {

    private String content;
    private Long sendTime;
    private String creatorGuid;
    private UserSimpleDto creator;
    /**
     * Stored separately and not tied to customers.size(), so the two can differ when only one of
     * them is filled.
     */
    private Integer numberOfRecipients;
    private List<CustomerSimpleDto> customers;
}
