/*
 * Searches finished processes by text, by the user who finished them and by a finish-time window,
 * with paging. The values are fixed at construction and copied into a new ProcessDtoRequest on
 * each getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.process.ProcessDtoRequest;
import solutions.lunalabs.hermes.transport.process.ProcessDtoResponse;

public class SearchFinishedProcesses extends AbstractSyncer<ProcessDtoRequest, ProcessDtoResponse> {

    private String searchString;

    private UUID userFinisherId;

    /**
     * Bounds of the finish window as Long values; either may be null, and nothing here compares
     * finishedFrom with finishedTo.
     */
    private Long finishedFrom;
    private Long finishedTo;
    private PageInfo pageInfo;

    public SearchFinishedProcesses(String searchString, UUID userFinisherId, Long finishedFrom,
            Long finishedTo, PageInfo pageInfo) {
        this.searchString = searchString;
        this.userFinisherId = userFinisherId;
        this.finishedFrom = finishedFrom;
        this.finishedTo = finishedTo;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "process/search_finished_processes";
    }

    @Override
    protected ProcessDtoRequest getRequestObject() {
        ProcessDtoRequest req = new ProcessDtoRequest();

        req.setSearchString(this.searchString);
        req.setUserFinisherId(this.userFinisherId);
        req.setFinishedFrom(this.finishedFrom);
        req.setFinishedTo(this.finishedTo);
        req.setPageInfo(this.pageInfo);

        return req;
    }
}
