/*
 * Updates one partner through AbstractSyncer under the "crm/update_partner" path extension, using
 * the CRM request and response types. The partner from the constructor is held in a final field
 * and set on a new request each time the request object is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.crm.PartnerDto;
import solutions.lunalabs.hermes.transport.crm.CrmDtoRequest;
import solutions.lunalabs.hermes.transport.crm.CrmDtoResponse;

public class UpdatePartner extends AbstractSyncer<CrmDtoRequest, CrmDtoResponse> {

    private final PartnerDto partnerDto;

    public UpdatePartner(PartnerDto partnerDto) {
        this.partnerDto = partnerDto;
    }

    @Override
    protected String getUrlExtension() {
        return "crm/update_partner";
    }

    @Override
    protected CrmDtoRequest getRequestObject() {
        CrmDtoRequest req = new CrmDtoRequest();
        req.setPartnerDto(partnerDto);
        return req;
    }
}
