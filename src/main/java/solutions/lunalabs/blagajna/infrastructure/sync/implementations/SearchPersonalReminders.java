/*
 * Builds the request for searching personal reminders by text within a time window, with paging,
 * and names the endpoint path, both through the AbstractSyncer hooks overridden here. Constructor
 * arguments are kept as fields and copied into a new request on each getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.reminders.RemindersDtoRequest;
import solutions.lunalabs.hermes.transport.reminders.RemindersDtoResponse;

/**
 * @see AbstractSyncer
 */
public class SearchPersonalReminders extends AbstractSyncer<RemindersDtoRequest, RemindersDtoResponse> {
    private String searchString;
    /**
     * Start and end of the window, mapped to the request's from and until fields; they are boxed
     * Longs, so a null passed in goes through unchanged.
     */
    private Long dateFrom;
    private Long dateTo;
    private PageInfo pageInfo;

    public SearchPersonalReminders(String searchString, Long dateFrom, Long dateTo, PageInfo pageInfo) {
        this.searchString = searchString;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "reminder/search_personalReminders";
    }

    @Override
    protected RemindersDtoRequest getRequestObject() {
        RemindersDtoRequest req = new RemindersDtoRequest();

        req.setSearchString(searchString);
        req.setFrom(dateFrom);
        req.setUntil(dateTo);
        req.setPageInfo(pageInfo);

        return req;
    }
}
