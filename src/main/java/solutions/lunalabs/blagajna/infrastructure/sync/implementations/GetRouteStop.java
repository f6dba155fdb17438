/*
 * Configures a GetSyncer that reads a route stop as a PlannedRouteDtoResponse, with the stop's
 * UUID appended to the route stop path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;

public class GetRouteStop extends GetSyncer<PlannedRouteDtoResponse> {

    private final UUID guid;

    public GetRouteStop(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // Calling toString on a null guid throws NullPointerException.
        return "route_stop/get/" + guid.toString();
    }
}
