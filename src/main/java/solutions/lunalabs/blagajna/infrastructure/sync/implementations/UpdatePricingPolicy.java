/*
 * Pushes a changed pricing policy through AbstractSyncer by naming its path and supplying a
 * request built up front.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.pos.PricingPolicyDto;
import solutions.lunalabs.hermes.transport.pos.PricingPolicyDtoRequest;
import solutions.lunalabs.hermes.transport.pos.PricingPolicyDtoResponse;

public class UpdatePricingPolicy extends AbstractSyncer<PricingPolicyDtoRequest, PricingPolicyDtoResponse> {
    /**
     * Created in the constructor around the given policy and handed back unchanged by every
     * getRequestObject call.
     */
    private final PricingPolicyDtoRequest request;
    public UpdatePricingPolicy(PricingPolicyDto pricingPolicy) {
        request = new PricingPolicyDtoRequest();
        request.setPricingPolicy(pricingPolicy);
    }


    @Override
    protected String getUrlExtension() {
        return "pricing_policy/update_pricing_policy";
    }

    @Override
    protected PricingPolicyDtoRequest getRequestObject() {
        return request;
    }
}
