/*
 * Sends one delivery document GUID to the attach_delivery_document path through a GetSyncer typed
 * to DeliveryDocumentDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transportation.DeliveryDocumentDtoResponse;

public class AutoAssignRouteToDeliveryDocument extends GetSyncer<DeliveryDocumentDtoResponse> {

    private final UUID guid;


    public  AutoAssignRouteToDeliveryDocument (UUID guid) {
        this.guid=guid;
    }

    @Override
    protected String getUrlExtension() {
        // A null guid throws NullPointerException from toString when the URL is built.
        return "delivery_document/attach_delivery_document/"
               +guid.toString();
    }
}
