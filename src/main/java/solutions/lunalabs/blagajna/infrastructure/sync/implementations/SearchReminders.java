/*
 * Builds a paged reminder search for a user within a time range and gives its server path. The
 * class has no setters, so all values are fixed by the constructor. getRequestObject copies them
 * into a new RemindersDtoRequest on every call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.reminders.RemindersDtoRequest;
import solutions.lunalabs.hermes.transport.reminders.RemindersDtoResponse;

public class SearchReminders extends AbstractSyncer<RemindersDtoRequest, RemindersDtoResponse> {

    private String searchString;
    private UUID userId;
    private Long from;
    private Long until;

    private PageInfo pageInfo;

    /**
     * dateFrom and dateTo are stored as from and until and reach the request under those names.
     */
    public SearchReminders(String searchString, UUID userId, Long dateFrom, Long dateTo, PageInfo pageInfo) {
        this.searchString = searchString;
        this.userId = userId;
        this.from = dateFrom;
        this.until = dateTo;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "reminder/search_reminders";
    }

    @Override
    protected RemindersDtoRequest getRequestObject() {
        RemindersDtoRequest req = new RemindersDtoRequest();
        req.setSearchString(searchString);
        req.setUserId(userId);
        req.setFrom(from);
        req.setUntil(until);
        req.setPageInfo(pageInfo);

        return req;
    }
}
