/*
 * Reverts a delivery document's not-received-from-vendor state through GetSyncer, placing the
 * document UUID in the path and expecting a DeliveryDocumentDtoResponse back.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transportation.DeliveryDocumentDtoResponse;

public class RevertNotReceivedFromVendor extends GetSyncer<DeliveryDocumentDtoResponse> {

    private final UUID guid;

    public RevertNotReceivedFromVendor(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // The UUID is appended in its standard string form after the final slash.
        return "delivery_document/revert_not_received_from_vendor/" + guid;
    }
}
