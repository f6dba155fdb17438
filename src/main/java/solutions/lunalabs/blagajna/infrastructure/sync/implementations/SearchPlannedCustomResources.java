/*
 * Builds the request for searching the planned custom resources of one work sub-order, filtered by
 * text, and names the work-diary endpoint path for AbstractSyncer. The sub-order id and search
 * text are held as fields and copied into a new request on every getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.project.workorder.WSOPlannedResourceDtoRequest;
import solutions.lunalabs.hermes.transport.project.workorder.WSOPlannedResourceDtoResponse;

/**
 * @see AbstractSyncer
 */
public class SearchPlannedCustomResources extends AbstractSyncer<WSOPlannedResourceDtoRequest, WSOPlannedResourceDtoResponse> {
    /**
     * Identifier of the work sub-order, kept as the String passed in; nothing here checks that it
     * is set.
     */
    private String workSubOrderId;
    private String searchString;

    public SearchPlannedCustomResources(String workSubOrderId, String searchString) {
        this.workSubOrderId = workSubOrderId;
        this.searchString = searchString;
    }

    @Override
    protected String getUrlExtension() {
        return "work_diary/search_planned_custom_resources";
    }

    @Override
    protected WSOPlannedResourceDtoRequest getRequestObject() {
        WSOPlannedResourceDtoRequest request = new WSOPlannedResourceDtoRequest();

        request.setWorkSubOrderId(workSubOrderId);
        request.setSearchString(searchString);

        return request;
    }
}
