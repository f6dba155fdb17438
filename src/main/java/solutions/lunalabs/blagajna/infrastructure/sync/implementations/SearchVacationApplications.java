/*
 * Searches vacation applications by text and a from/until range, one page at a time.
 * getRequestObject copies the values fixed at construction into a new
 * VacationApplicationDtoRequest, paired with the employee/search_vacation_applications path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.employee.VacationApplicationDtoRequest;
import solutions.lunalabs.hermes.transport.employee.VacationApplicationDtoResponse;

public class SearchVacationApplications extends AbstractSyncer<VacationApplicationDtoRequest, VacationApplicationDtoResponse> {

    private final String search;
    private final Long from;
    private final Long until;
    private final PageInfo pageInfo;

    /**
     * from and until are Long values passed through unchanged. Neither null nor a reversed range
     * is handled here.
     */
    public SearchVacationApplications(String search, Long from, Long until, PageInfo pageInfo) {
        this.search = search;
        this.from = from;
        this.until = until;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "employee/search_vacation_applications";
    }

    @Override
    protected VacationApplicationDtoRequest getRequestObject() {
        // A new request on each call keeps searches independent of one another.
        var req = new VacationApplicationDtoRequest();
        req.setSearchString(search);
        req.setFrom(from);
        req.setUntil(until);
        req.setPageInfo(pageInfo);
        return req;
    }
}
