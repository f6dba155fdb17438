/*
 * Builds the request for searching process models by text, an active flag, created and updated
 * time ranges and paging, and names its endpoint path for AbstractSyncer. The constructor fills
 * one request object, and getRequestObject returns that object on every call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.process.ProcessDtoRequest;
import solutions.lunalabs.hermes.transport.process.ProcessDtoResponse;

/**
 * @see AbstractSyncer
 */
public class SearchProcessModels extends AbstractSyncer<ProcessDtoRequest, ProcessDtoResponse> {
    /**
     * Each range bound is a boxed Long copied as passed, so a null argument stays null in the
     * request.
     */
    private final ProcessDtoRequest req = new ProcessDtoRequest();

    public SearchProcessModels(String searchString, Boolean active, Long createdFrom, Long createdTo, Long updatedFrom, Long updatedTo, PageInfo pageInfo) {
        req.setSearchString(searchString);
        req.setActive(active);
        req.setCreatedFrom(createdFrom);
        req.setCreatedTo(createdTo);
        req.setUpdatedFrom(updatedFrom);
        req.setUpdatedTo(updatedTo);
        req.setPageInfo(pageInfo);
    }

    @Override
    protected String getUrlExtension() {
        return "process/search_process_models";
    }

    @Override
    protected ProcessDtoRequest getRequestObject() {
        return req;
    }
}
