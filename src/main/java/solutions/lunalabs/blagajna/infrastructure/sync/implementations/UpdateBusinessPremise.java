/*
 * Sends one business premise to its update endpoint through AbstractSyncer, with the request
 * wrapped once at construction.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.BusinessPremiseDto;
import solutions.lunalabs.hermes.transport.base.BusinessPremiseDtoReq;
import solutions.lunalabs.hermes.transport.base.BusinessPremiseDtoRes;

public class UpdateBusinessPremise extends AbstractSyncer<BusinessPremiseDtoReq, BusinessPremiseDtoRes> {
    /**
     * Filled in the constructor and returned as the same instance by every getRequestObject call.
     */
    private final BusinessPremiseDtoReq req = new BusinessPremiseDtoReq();

    public UpdateBusinessPremise(BusinessPremiseDto dto){
        this.req.setBusinessPremise(dto);
    }

    @Override
    protected String getUrlExtension() {
        return "business_premises/update_business_premise";
    }

    @Override
    protected BusinessPremiseDtoReq getRequestObject() {
        return this.req;
    }
}
