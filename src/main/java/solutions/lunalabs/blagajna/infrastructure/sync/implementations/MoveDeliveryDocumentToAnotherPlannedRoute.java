/*
 * Moves a delivery document to another planned route through a GetSyncer call, with both UUIDs as
 * path segments and a PlannedRouteDtoResponse result.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import lombok.RequiredArgsConstructor;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;

/**
 * Lombok builds the constructor from the final fields in declaration order, so it takes the
 * document guid first and the target route guid second.
 */
@RequiredArgsConstructor
public class MoveDeliveryDocumentToAnotherPlannedRoute extends GetSyncer<PlannedRouteDtoResponse> {

    private final UUID documentGuid;
    private final UUID plannedRouteGuid;

    @Override
    protected String getUrlExtension() {
        return "planned_route/move_delivery_document_to_another_route/" + documentGuid + "/" + plannedRouteGuid;
    }
}
