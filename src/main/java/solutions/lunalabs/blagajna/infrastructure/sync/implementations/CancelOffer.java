/*
 * Wraps an offer GUID in an OfferDtoRequest and pairs it with the fixed cancel_offer path. The
 * GUID goes in the request body, not in the URL.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.offer.OfferDtoRequest;
import solutions.lunalabs.hermes.transport.offer.OfferDtoResponse;

public class CancelOffer extends AbstractSyncer<OfferDtoRequest, OfferDtoResponse> {

    private String guid;

    public CancelOffer(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "offer/cancel_offer";
    }

    @Override
    protected OfferDtoRequest getRequestObject() {
        // A new request is built on each call, and only the GUID is set on it.
        OfferDtoRequest req = new OfferDtoRequest();
        req.setGuid(this.guid);
        return req;
    }
}
