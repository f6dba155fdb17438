/*
 * Builds the request for searching processes by text and by created and updated time ranges, with
 * paging, and names its endpoint path for AbstractSyncer. Unlike the process-model search, which
 * uses the same request type, it sets no active flag. Filters are held as fields and copied into a
 * new ProcessDtoRequest on each getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.process.ProcessDtoRequest;
import solutions.lunalabs.hermes.transport.process.ProcessDtoResponse;

/**
 * @see AbstractSyncer
 */
public class SearchProcesses extends AbstractSyncer<ProcessDtoRequest, ProcessDtoResponse> {
    private String searchString;
    /**
     * createdFrom/createdTo and updatedFrom/updatedTo form two independent ranges; nothing here
     * checks that a from value lies below its to value.
     */
    private Long createdFrom;
    private Long createdTo;
    private Long updatedFrom;
    private Long updatedTo;
    private PageInfo pageInfo;

    public SearchProcesses(String searchString,  Long createdFrom, Long createdTo,
                           Long updatedFrom, Long updatedTo, PageInfo pageInfo) {
        this.searchString = searchString;
        this.createdFrom = createdFrom;
        this.createdTo = createdTo;
        this.updatedFrom = updatedFrom;
        this.updatedTo = updatedTo;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "process/search_processes";
    }

    @Override
    protected ProcessDtoRequest getRequestObject() {
        ProcessDtoRequest req = new ProcessDtoRequest();

        req.setSearchString(searchString);
        req.setCreatedFrom(createdFrom);
        req.setCreatedTo(createdTo);
        req.setUpdatedFrom(updatedFrom);
        req.setUpdatedTo(updatedTo);
        req.setPageInfo(pageInfo);

        return req;
    }
}
