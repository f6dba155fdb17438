/*
 * Searches planned routes through the active-routes endpoint: the search string and page info go
 * into one request created with the object and returned unchanged by getRequestObject.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;

public class SearchActivePlannedRoutes extends AbstractSyncer<PlannedRouteDtoRequest, PlannedRouteDtoResponse> {

    private final PlannedRouteDtoRequest req = new PlannedRouteDtoRequest();

    public SearchActivePlannedRoutes(String searchString, PageInfo pageInfo) {
        // No active-state filter is set on the request; that choice comes only from the endpoint
        // path.
        req.setSearchString(searchString);
        req.setPageInfo(pageInfo);
    }

    @Override
    protected String getUrlExtension() {
        return "planned_route/search_active_planned_routes";
    }

    @Override
    protected PlannedRouteDtoRequest getRequestObject() {
        return req;
    }
}
