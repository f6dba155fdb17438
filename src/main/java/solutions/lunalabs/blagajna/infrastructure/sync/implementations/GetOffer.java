/*
 * Loads one offer by GUID from "offer/get_offer", wrapping the constructor's GUID in a new
 * OfferDtoRequest each time getRequestObject is called.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.offer.OfferDtoRequest;
import solutions.lunalabs.hermes.transport.offer.OfferDtoResponse;

public class GetOffer extends AbstractSyncer<OfferDtoRequest, OfferDtoResponse> {
    /**
     * This field is neither final nor backed by a setter, so the GUID is fixed after construction.
     */
    private String guid;

    public GetOffer(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "offer/get_offer";
    }

    @Override
    protected OfferDtoRequest getRequestObject() {
        OfferDtoRequest req = new OfferDtoRequest();
        req.setGuid(guid);
        return req;
    }
}
