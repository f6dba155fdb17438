/*
 * Creates an offer-to-project record from an existing offer, identified by its GUID string,
 * optionally linked to a physical customer or a company customer. The customer ids come through
 * setters after construction and are read only when getRequestObject builds a fresh request.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.offer.OfferToProjectDtoRequest;
import solutions.lunalabs.hermes.transport.offer.OfferToProjectDtoResponse;

public class CreateOfferToProject extends AbstractSyncer<OfferToProjectDtoRequest, OfferToProjectDtoResponse> {

    private String offerGuid;
    private String physicalCustomerId;
    private String companyCustomerId;

    public CreateOfferToProject(String offerGuid) {
        this.offerGuid = offerGuid;
    }

    /**
     * Optional; the id stays null if the setter is not called before the request is built.
     */
    public void setPhysicalCustomer(String customerId) {
        this.physicalCustomerId = customerId;
    }

    public void setCompanyCustomer(String customer) {
        this.companyCustomerId = customer;
    }

    @Override
    protected String getUrlExtension() {
        return "offer_to_project/create_offer_to_project";
    }

    @Override
    protected OfferToProjectDtoRequest getRequestObject() {
        OfferToProjectDtoRequest offerRequest = new OfferToProjectDtoRequest();
        // The offer id goes into offerGuid, whereas the convert and copy syncers put their id into
        // guid; mixing these fields up would send the id in the wrong field.
        offerRequest.setOfferGuid(offerGuid);
        offerRequest.setPhysicalCustomerId(physicalCustomerId);
        offerRequest.setCompanyCustomerId(companyCustomerId);
        return offerRequest;
    }
}
