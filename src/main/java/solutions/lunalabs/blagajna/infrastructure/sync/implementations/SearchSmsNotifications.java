/*
 * Searches SMS notifications either by a single guid or by text, creator, recipient and a from–to
 * range, with paging. The class-level @Setter lets any field be changed after construction.
 * getRequestObject copies all seven fields into a new request on every call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.mailing.SmsNotificationDtoRequest;
import solutions.lunalabs.hermes.transport.mailing.SmsNotificationDtoResponse;

@Setter
public class SearchSmsNotifications extends AbstractSyncer<SmsNotificationDtoRequest, SmsNotificationDtoResponse> {

    private String search;
    private String guid;
    private UUID userCreatorId;
    private UUID customerRecipientId;
    private Long from;
    private Long to;
    private PageInfo pageInfo;

    /**
     * Guid-only lookup: every other filter, including paging, stays null unless set later.
     */
    public SearchSmsNotifications(String guid) {
        this.guid = guid;
    }

    /**
     * Leaves guid null unless setGuid is called.
     */
    public SearchSmsNotifications(String search, UUID userCreatorId, UUID customerRecipientId, Long from, Long to, PageInfo pageInfo) {
        this.search = search;
        this.userCreatorId = userCreatorId;
        this.customerRecipientId = customerRecipientId;
        this.from = from;
        this.to = to;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "sms/search_sms_notification";
    }

    @Override
    protected SmsNotificationDtoRequest getRequestObject() {
        SmsNotificationDtoRequest req = new SmsNotificationDtoRequest();
        req.setSearchString(this.search);
        req.setUserCreatorId(this.userCreatorId);
        req.setCustomerRecipientId(this.customerRecipientId);
        req.setFrom(this.from);
        req.setTo(this.to);
        // guid is sent alongside the other filters, so one request can carry both kinds.
        req.setGuid(this.guid);
        req.setPageInfo(this.pageInfo);
        return req;
    }
}
