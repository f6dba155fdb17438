/*
 * Requests deletion of a planned route through the DeleteSyncer base, with the route GUID
 * concatenated as the final path segment, so a null GUID appears as "null".
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;

public class DeletePlannedRoute extends DeleteSyncer<PlannedRouteDtoResponse> {

    private final UUID guid;

    public DeletePlannedRoute(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "planned_route/delete/" + guid;
    }
}
