/*
 * Sends one subscription contract to the customer/update_subscription_contract endpoint. It does
 * this by supplying an endpoint path and a request body to the AbstractSyncer base. The contract
 * given to the constructor is kept unchanged and placed into a request whenever the base asks for
 * one.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.transport.customer.SubscriptionContractDtoRequest;
import solutions.lunalabs.hermes.transport.customer.SubscriptionContractDtoResponse;

public class UpdateSubscriptionContract extends AbstractSyncer<SubscriptionContractDtoRequest, SubscriptionContractDtoResponse>{

    private final SubscriptionContractDto subscriptionContract;

    public UpdateSubscriptionContract(SubscriptionContractDto subscriptionContract) {
        this.subscriptionContract = subscriptionContract;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/update_subscription_contract";
    }

    @Override
    protected SubscriptionContractDtoRequest getRequestObject() {
        // A new request is built on every call, so repeated calls each get their own object
        // holding the same contract reference.
        SubscriptionContractDtoRequest req = new SubscriptionContractDtoRequest();
        req.setSubscriptionContract(subscriptionContract);

        return req;
    }
}
