/*
 * Fetches the history of one delivery document. The request object is built once in the
 * constructor, and every getRequestObject call returns that same instance.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.transportation.DeliveryDocumentDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.DeliveryDocumentDtoResponse;

public class GetDeliveryDocumentHistory extends AbstractSyncer<DeliveryDocumentDtoRequest, DeliveryDocumentDtoResponse> {

    /**
     * A final reference filled at construction, so this class offers no way to point it at another
     * document afterwards.
     */
    private final DeliveryDocumentDtoRequest req;

    public GetDeliveryDocumentHistory(UUID deliveryDocumentId) {
        req = new DeliveryDocumentDtoRequest();
        req.setDeliveryDocumentId(deliveryDocumentId);
    }

    @Override
    protected String getUrlExtension() {
        return "delivery_document/get_delivery_document_history";
    }

    @Override
    protected DeliveryDocumentDtoRequest getRequestObject() {
        return req;
    }
}
