/*
 * Finishes a planned route through a GetSyncer by appending the route ID to the URL path; no
 * request object is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;

public class FinishPlannedRoute extends GetSyncer<PlannedRouteDtoResponse> {
    private final String plannedRouteId;

    public FinishPlannedRoute(String plannedRouteId) {
        this.plannedRouteId = plannedRouteId;
    }

    @Override
    protected String getUrlExtension() {
        return "planned_route/finish_route/" + plannedRouteId;
    }
}
