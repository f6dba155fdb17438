/*
 * Sends a GET request that starts a planned route, whose id becomes the last path segment.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;

public class StartPlannedRoute extends GetSyncer<PlannedRouteDtoResponse> {

    private final String plannedRouteId;

    public StartPlannedRoute(String plannedRouteId) {
        this.plannedRouteId = plannedRouteId;
    }

    @Override
    protected String getUrlExtension() {
        // The id is not checked, so "r1" gives planned_route/start_route/r1 and callers must pass
        // a non-null id.
        return "planned_route/start_route/" + plannedRouteId;
    }
}
