/*
 * Fetches a planned route overview for one UUID, which is appended to
 * "planned_route/get_planned_route_overview/".
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;

public class GetPlannedRouteOverview extends GetSyncer<PlannedRouteDtoResponse> {

    private final UUID guid;

    public GetPlannedRouteOverview(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // Because toString is called explicitly, a null guid throws NullPointerException here,
        // whereas plain concatenation would yield "null".
        return "planned_route/get_planned_route_overview/" + guid.toString();
    }

}
