/*
 * Requests deletion of a delivery document by placing its GUID after a fixed path, and the
 * DeleteSyncer base supplies all other behavior. A null GUID becomes the text "null".
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.transportation.DeliveryDocumentDtoResponse;

public class DeleteDeliveryDocument extends DeleteSyncer<DeliveryDocumentDtoResponse> {

    private final UUID guid;

    public DeleteDeliveryDocument(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "delivery_document/delete/" + guid;
    }
}
