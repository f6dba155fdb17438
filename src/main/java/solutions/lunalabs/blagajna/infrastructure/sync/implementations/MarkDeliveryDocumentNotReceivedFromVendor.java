/*
 * Marks a delivery document as not received from its vendor through a GetSyncer call whose path
 * ends in the document UUID, with a DeliveryDocumentDtoResponse result.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transportation.DeliveryDocumentDtoResponse;

public class MarkDeliveryDocumentNotReceivedFromVendor extends GetSyncer<DeliveryDocumentDtoResponse> {

    /**
     * The UUID is final, so one instance always targets the same document.
     */
    private final UUID guid;

    public MarkDeliveryDocumentNotReceivedFromVendor(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "delivery_document/mark_not_received_from_vendor/" + guid;
    }
}
