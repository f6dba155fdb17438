/*
 * Cancels an offer-to-project record by GUID. The GUID is placed in an OfferToProjectDtoRequest
 * body and sent to a fixed path, with OfferToProjectDtoResponse as the typed result.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.offer.OfferToProjectDtoRequest;
import solutions.lunalabs.hermes.transport.offer.OfferToProjectDtoResponse;

public class CancelOfferToProject extends AbstractSyncer<OfferToProjectDtoRequest, OfferToProjectDtoResponse> {

    private String guid;

    public CancelOfferToProject(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "offer_to_project/cancel_offer_to_project";
    }

    @Override
    protected OfferToProjectDtoRequest getRequestObject() {
        // Only the GUID is set, and a new request object is made on each call.
        OfferToProjectDtoRequest req = new OfferToProjectDtoRequest();
        req.setGuid(this.guid);
        return req;
    }
}
