/*
 * Reverts a delivery document's status to delivered through GetSyncer; the only input, the
 * document UUID, is appended to the endpoint path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transportation.DeliveryDocumentDtoResponse;

public class RevertStatusToDelivered extends GetSyncer<DeliveryDocumentDtoResponse> {

    private final UUID guid;

    public RevertStatusToDelivered(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // A null guid would end the path with the literal text null.
        return "delivery_document/revert_status_to_delivered/" + guid;
    }
}
