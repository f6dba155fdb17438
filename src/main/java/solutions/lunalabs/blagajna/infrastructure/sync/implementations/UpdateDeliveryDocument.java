/*
 * Wraps one delivery document in a DeliveryDocumentDtoRequest for the "delivery_document/update"
 * path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentDto;
import solutions.lunalabs.hermes.transport.transportation.DeliveryDocumentDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.DeliveryDocumentDtoResponse;

public class UpdateDeliveryDocument extends AbstractSyncer<DeliveryDocumentDtoRequest, DeliveryDocumentDtoResponse> {

    /**
     * Created once per syncer and filled in the constructor, so getRequestObject returns this same
     * instance on every call, and any change made to it carries over to later calls.
     */
    private final DeliveryDocumentDtoRequest request = new DeliveryDocumentDtoRequest();

    public UpdateDeliveryDocument(DeliveryDocumentDto dto) {
        this.request.setDeliveryDocument(dto);
    }

    @Override
    protected String getUrlExtension() {
        return "delivery_document/update";
    }

    @Override
    protected DeliveryDocumentDtoRequest getRequestObject() {
        return request;
    }
}
