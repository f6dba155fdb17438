/*
 * Pushes an updated planned route through AbstractSyncer, which gets its path and request from the
 * two overrides here.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteDto;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;

public class UpdatePlannedRoute extends AbstractSyncer<PlannedRouteDtoRequest, PlannedRouteDtoResponse> {
    /**
     * Built once in the constructor, so every call to getRequestObject hands back this same
     * request instance holding the route passed in.
     */
    private final PlannedRouteDtoRequest request;
    public UpdatePlannedRoute(PlannedRouteDto plannedRoute) {
        this.request = new PlannedRouteDtoRequest();
        this.request.setRoute(plannedRoute);
    }


    @Override
    protected String getUrlExtension() {
        return "planned_route/update";
    }

    @Override
    protected PlannedRouteDtoRequest getRequestObject() {
        return this.request;
    }
}
