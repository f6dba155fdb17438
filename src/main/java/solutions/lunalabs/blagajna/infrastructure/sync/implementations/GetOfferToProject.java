/*
 * Loads one offer-to-project record from "offer_to_project/get_offer_to_project". The
 * constructor's GUID is copied into a fresh OfferToProjectDtoRequest each time getRequestObject
 * runs, so every request from one instance carries the same GUID.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.offer.OfferToProjectDtoRequest;
import solutions.lunalabs.hermes.transport.offer.OfferToProjectDtoResponse;

public class GetOfferToProject extends AbstractSyncer<OfferToProjectDtoRequest, OfferToProjectDtoResponse> {
    private String guid;

    public GetOfferToProject(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "offer_to_project/get_offer_to_project";
    }

    @Override
    protected OfferToProjectDtoRequest getRequestObject() {
        OfferToProjectDtoRequest req = new OfferToProjectDtoRequest();
        req.setGuid(guid);
        return req;
    }
}
