/*
 * Creates an SMS notification on the server. Setters fill in the message content, send time and
 * recipient filters, and getRequestObject packs them into one request, taking the creator from the
 * current session user. The setters must run before the request is built, because the fields are
 * read at that moment and later changes do not reach a request that already exists.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.mailing.SmsNotificationDto;
import solutions.lunalabs.hermes.transport.mailing.SmsNotificationDtoRequest;
import solutions.lunalabs.hermes.transport.mailing.SmsNotificationDtoResponse;

public class SendSmsNotification extends AbstractSyncer<SmsNotificationDtoRequest, SmsNotificationDtoResponse> {

    @Setter private Long sendTime;
    @Setter private String content;
    @Setter private String filterFirstName;
    @Setter private String filterLastName;
    @Setter private String filterCountry;
    /**
     * This field is a primitive, so an unset value is sent as false, while the Boolean filters
     * below stay null when their setters are never called.
     */
    @Setter private boolean filterActive;
    @Setter private Boolean filterMembership;
    @Setter private Boolean filterSubscription;
    @Setter private Boolean filterSubscriptionContract;
    @Setter private List<CustomFieldDto> filterCustomFields;

    @Override
    protected String getUrlExtension() {
        return "sms/create_sms_notification";
    }

    @Override
    protected SmsNotificationDtoRequest getRequestObject() {
        SmsNotificationDtoRequest req = new SmsNotificationDtoRequest();
        SmsNotificationDto smsNotification = new SmsNotificationDto();

        // This line needs a logged-in user with a guid in UserSessionV2, and the guid is sent in
        // its string form.
        smsNotification.setCreatorGuid(UserSessionV2.getInstance().getUser().getGuid().toString());
        smsNotification.setSendTime(sendTime);
        smsNotification.setContent(content);

        req.setSmsNotification(smsNotification);

        req.setFilterFirstName(filterFirstName);
        req.setFilterLastName(filterLastName);
        req.setFilterCountry(filterCountry);
        req.setFilterActive(filterActive);
        req.setFilterMembership(filterMembership);
        req.setFilterSubscription(filterSubscription);
        req.setFilterSubscriptionContract(filterSubscriptionContract);

        // The custom field list is null here if its setter was never called.
        req.setFilterCustomFields(filterCustomFields);

        return req;
    }

}
