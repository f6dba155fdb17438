/*
 * Sends one subscription type rule to the subscription_type_rule/update endpoint through the
 * AbstractSyncer base, using the request and response types that subscriptions also use.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeRuleDto;
import solutions.lunalabs.hermes.transport.customer.SubscriptionDtoRequest;
import solutions.lunalabs.hermes.transport.customer.SubscriptionDtoResponse;

public class UpdateSubscriptionTypeRule extends AbstractSyncer<SubscriptionDtoRequest, SubscriptionDtoResponse> {

    /**
     * Built once per instance and filled in the constructor, so every getRequestObject call
     * returns this same object with the rule already set.
     */
    private SubscriptionDtoRequest req = new SubscriptionDtoRequest();

    public UpdateSubscriptionTypeRule(SubscriptionTypeRuleDto rule){
        this.req.setRule(rule);
    }

    @Override
    protected String getUrlExtension() {
        return "subscription_type_rule/update";
    }

    @Override
    protected SubscriptionDtoRequest getRequestObject() {
        return req;
    }
}
