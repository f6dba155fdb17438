/*
 * Updates one offer through AbstractSyncer under the "offer/update_offer" path extension. The
 * offer given to the constructor is stored and set on a new request whenever the request object is
 * built, and nothing here checks it for null.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.offer.OfferDto;
import solutions.lunalabs.hermes.transport.offer.OfferDtoRequest;
import solutions.lunalabs.hermes.transport.offer.OfferDtoResponse;

public class UpdateOffer extends AbstractSyncer<OfferDtoRequest, OfferDtoResponse>{

    private OfferDto offer;

    public UpdateOffer(OfferDto offer) {
        this.offer = offer;
    }

    @Override
    protected String getUrlExtension() {
        return "offer/update_offer";
    }

    @Override
    protected OfferDtoRequest getRequestObject() {
        OfferDtoRequest req = new OfferDtoRequest();
        req.setOffer(offer);
        return req;
    }
}
