/*
 * Searches the sent-mail log by text and customer, with paging. getRequestObject copies the three
 * constructor values into a new MailLogDtoRequest on each call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.mailing.MailLogDtoRequest;
import solutions.lunalabs.hermes.transport.mailing.MailLogDtoResponse;

public class SearchSentMails extends AbstractSyncer<MailLogDtoRequest, MailLogDtoResponse> {

    private String searchString;
    private UUID customerGuid;

    private PageInfo pageInfo;

    /**
     * customerGuid may be null; no check is made, and the value reaches the request as given.
     */
    public SearchSentMails(String searchString, UUID customerGuid, PageInfo pageInfo) {
        this.searchString = searchString;
        this.customerGuid = customerGuid;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "mailing/search_sent_mails";
    }

    /**
     * Returns a fresh request each time, so a caller changing it does not affect later calls.
     */
    @Override
    protected MailLogDtoRequest getRequestObject() {
        MailLogDtoRequest req = new MailLogDtoRequest();
        req.setSearchString(searchString);
        req.setCustomerGuid(customerGuid);
        req.setPageInfo(pageInfo);
        return req;
    }
}
