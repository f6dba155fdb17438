/*
 * Sends an OfferToProjectDto to the "offer_to_project/update_offer_to_project" path extension
 * through AbstractSyncer. The object passed to the constructor is kept and wrapped into a new
 * request on each call to getRequestObject. The response type is not overridden here.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.offertoproject.OfferToProjectDto;
import solutions.lunalabs.hermes.transport.offer.OfferToProjectDtoRequest;
import solutions.lunalabs.hermes.transport.offer.OfferToProjectDtoResponse;

public class UpdateOfferToProject extends AbstractSyncer<OfferToProjectDtoRequest, OfferToProjectDtoResponse> {

    private OfferToProjectDto dto;

    public UpdateOfferToProject(OfferToProjectDto dto) {
        this.dto = dto;
    }

    @Override
    protected String getUrlExtension() {
        return "offer_to_project/update_offer_to_project";
    }

    @Override
    protected OfferToProjectDtoRequest getRequestObject() {
        OfferToProjectDtoRequest offerRequest = new OfferToProjectDtoRequest();
        offerRequest.setOfferToProjectDto(dto);
        return offerRequest;
    }
}
