/*
 * Builds a copy request for the offer-to-project record named by a GUID, optionally aimed at a
 * physical customer or a company customer. The customer ids are set through setters after
 * construction. getRequestObject reads the fields only when it runs, so the setters must be called
 * before the request is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.offer.OfferToProjectDtoRequest;
import solutions.lunalabs.hermes.transport.offer.OfferToProjectDtoResponse;

public class CopyOfferToProjectConversion extends AbstractSyncer<OfferToProjectDtoRequest, OfferToProjectDtoResponse> {

    private String guid;
    private String physicalCustomerId;
    private String companyCustomerId;

    public CopyOfferToProjectConversion(String guid) {
        this.guid = guid;
    }

    /**
     * Optional; if it is never called, the physical customer id is sent as null. Setting one
     * customer id does not clear the other, so both can be sent together.
     */
    public void setPhysicalCustomer(String customerId) {
        this.physicalCustomerId = customerId;
    }

    public void setCompanyCustomer(String customer) {
        this.companyCustomerId = customer;
    }

    @Override
    protected String getUrlExtension() {
        return "offer_to_project/copy_offer_to_project";
    }

    @Override
    protected OfferToProjectDtoRequest getRequestObject() {
        // A fresh request is built from the current field values, so the latest setter calls are
        // what get sent.
        OfferToProjectDtoRequest offerRequest = new OfferToProjectDtoRequest();
        offerRequest.setGuid(guid);
        offerRequest.setPhysicalCustomerId(physicalCustomerId);
        offerRequest.setCompanyCustomerId(companyCustomerId);
        return offerRequest;
    }
}
