/*
 * Calls the route-stop attach-candidate search through GetSyncer, appending the delivery document
 * UUID to the path and expecting a PlannedRouteDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;

public class SearchAttachCandidate2 extends GetSyncer<PlannedRouteDtoResponse> {
    private final UUID deliveryDocumentGuid;

    public SearchAttachCandidate2(UUID deliveryDocumentGuid) {
        this.deliveryDocumentGuid = deliveryDocumentGuid;
    }

    @Override
    protected String getUrlExtension() {
        // The UUID is the only input this class supplies.
        return "route_stop/search_attach_candidate/" + deliveryDocumentGuid;
    }
}
