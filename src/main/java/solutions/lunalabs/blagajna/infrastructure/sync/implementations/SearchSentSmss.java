/*
 * Searches sent SMS messages by text, customer and failure reason, with paging. Every value is
 * final and set once in the constructor. getRequestObject builds a new SMSLogDtoRequest from them
 * on each call, so repeated calls send identical requests.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.SmsFailReason;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.mailing.SMSLogDtoRequest;
import solutions.lunalabs.hermes.transport.mailing.SMSLogDtoResponse;

public class SearchSentSmss extends AbstractSyncer<SMSLogDtoRequest, SMSLogDtoResponse> {

    private final String searchString;
    private final UUID customerGuid;
    /**
     * Sent as the request's smsFailReason; null is passed on as null.
     */
    private final SmsFailReason failReason;

    private final PageInfo pageInfo;

    public SearchSentSmss(String searchString, UUID customerGuid, SmsFailReason failReason, PageInfo pageInfo) {
        this.searchString = searchString;
        this.customerGuid = customerGuid;
        this.failReason = failReason;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "sms/search_sent";
    }

    /**
     * Each call returns a new request, so changes to one returned object never reach the next.
     */
    @Override
    protected SMSLogDtoRequest getRequestObject() {
        SMSLogDtoRequest req = new SMSLogDtoRequest();
        req.setSearchString(searchString);
        req.setCustomerGuid(customerGuid);
        req.setSmsFailReason(failReason);
        req.setPageInfo(pageInfo);
        return req;
    }
}
