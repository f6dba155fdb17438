/*
 * Configures a GetSyncer for PlannedRouteDtoResponse on the simple planned route path, keyed by
 * the route's UUID appended as the last segment.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;

public class GetSimplePlannedRoute extends GetSyncer<PlannedRouteDtoResponse> {


    private final UUID guid;

    public GetSimplePlannedRoute(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // Calling toString on a null guid throws NullPointerException before any path is returned.
        return "planned_route/get_simple_planned_route/" + guid.toString();
    }
}
