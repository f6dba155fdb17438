/*
 * Posts an OfferDtoRequest carrying a guid and a material discount to
 * offer/prepare_collection_for_offer, with an OfferDtoResponse result.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.math.BigDecimal;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.offer.OfferDtoRequest;
import solutions.lunalabs.hermes.transport.offer.OfferDtoResponse;

public class PrepareCollectionForOffer extends AbstractSyncer<OfferDtoRequest, OfferDtoResponse> {

    private String guid;
    private BigDecimal materialDiscount;

    public PrepareCollectionForOffer(String guid, BigDecimal materialDiscount) {
        this.guid = guid;
        this.materialDiscount = materialDiscount;
    }

    @Override
    protected String getUrlExtension() {
        return "offer/prepare_collection_for_offer";
    }

    @Override
    protected OfferDtoRequest getRequestObject() {
        // The BigDecimal discount is passed as given, with no scaling or range check here. A null
        // guid or discount is forwarded unchanged.
        OfferDtoRequest request = new OfferDtoRequest();
        request.setGuid(this.guid);
        request.setMaterialDiscount(this.materialDiscount);

        return request;
    }

}
