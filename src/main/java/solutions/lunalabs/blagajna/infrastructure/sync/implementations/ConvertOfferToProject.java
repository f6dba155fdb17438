/*
 * Asks the convert-offer-to-project endpoint to convert the offer-to-project record named by a
 * GUID string. The GUID is the only value sent, and a new request is built on each call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.offer.OfferToProjectDtoRequest;
import solutions.lunalabs.hermes.transport.offer.OfferToProjectDtoResponse;

public class ConvertOfferToProject extends AbstractSyncer<OfferToProjectDtoRequest, OfferToProjectDtoResponse> {

    private String offerToProjectGuid;

    public ConvertOfferToProject(String offerToProjectGuid) {
        this.offerToProjectGuid = offerToProjectGuid;
    }

    @Override
    protected String getUrlExtension() {
        return "offer_to_project/convert_offer_to_project";
    }

    @Override
    protected OfferToProjectDtoRequest getRequestObject() {
        OfferToProjectDtoRequest offerRequest = new OfferToProjectDtoRequest();
        // The id is placed in the request's guid field, the same field the copy syncer uses and
        // not the offerGuid field that CreateOfferToProject fills.
        offerRequest.setGuid(offerToProjectGuid);
        return offerRequest;
    }
}
