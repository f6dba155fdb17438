/*
 * Request for SMS notifications carrying a guid or a notification to act on, or listing criteria
 * with page info: search text, creator and recipient ids, a from/to range, customer name and
 * country, membership and subscription flags and custom fields.
 */
package solutions.lunalabs.hermes.transport.mailing;

import java.util.List;
import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.mailing.SmsNotificationDto;

@Data
public class SmsNotificationDtoRequest {

    private String guid;
    private SmsNotificationDto smsNotification;
    private String searchString;
    private UUID userCreatorId;
    private UUID customerRecipientId;
    private Long from;
    private Long to;
    private String filterFirstName;
    private String filterLastName;
    private String filterCountry;
    /**
     * A primitive, so it defaults to false and, unlike the Boolean filters beside it, can never be
     * null; an unset value reads as false.
     */
    private boolean filterActive;
    private Boolean filterMembership;
    private Boolean filterSubscription;
    private Boolean filterSubscriptionContract;
    private List<CustomFieldDto> filterCustomFields;
    private PageInfo pageInfo;
}
