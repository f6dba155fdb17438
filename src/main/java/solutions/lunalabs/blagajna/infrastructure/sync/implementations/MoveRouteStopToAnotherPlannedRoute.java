/*
 * Moves a route stop to another planned route through a GetSyncer call, with both UUIDs as path
 * segments and a PlannedRouteDtoResponse result.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import lombok.RequiredArgsConstructor;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;

/**
 * The Lombok constructor takes the final fields in declaration order: the route stop guid, then
 * the target route guid.
 */
@RequiredArgsConstructor
public class MoveRouteStopToAnotherPlannedRoute extends GetSyncer<PlannedRouteDtoResponse> {

    private final UUID routeStopGuid;
    private final UUID plannedRouteGuid;

    @Override
    protected String getUrlExtension() {
        return "planned_route/move_route_stop_to_another_route/" + routeStopGuid + "/" + plannedRouteGuid;
    }
}
