/*
 * Builds a request that finishes an offer, identified by the guid given at construction.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.offer.OfferDtoRequest;
import solutions.lunalabs.hermes.transport.offer.OfferDtoResponse;

public class FinishOffer extends AbstractSyncer<OfferDtoRequest, OfferDtoResponse> {

    private String guid;

    public FinishOffer(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "offer/finish_offer";
    }

    @Override
    protected OfferDtoRequest getRequestObject() {
        // A fresh request carrying only the guid is built on each call.
        OfferDtoRequest req = new OfferDtoRequest();
        req.setGuid(guid);
        return req;
    }
}
