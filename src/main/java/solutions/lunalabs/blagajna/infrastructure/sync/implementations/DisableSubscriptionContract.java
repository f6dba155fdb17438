/*
 * Builds a request that disables a subscription contract identified by guid and carrying a notify
 * flag. It has the same shape as DisableSubscription but uses the contract request type and
 * endpoint.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.customer.SubscriptionContractDtoRequest;
import solutions.lunalabs.hermes.transport.customer.SubscriptionContractDtoResponse;

public class DisableSubscriptionContract extends AbstractSyncer<SubscriptionContractDtoRequest, SubscriptionContractDtoResponse> {

    private String guid;
    private Boolean notify;

    public DisableSubscriptionContract(String guid, Boolean notify) {
        this.guid = guid;
        this.notify = notify;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/disable_subscription_contract";
    }

    @Override
    protected SubscriptionContractDtoRequest getRequestObject() {
        // A new request is created from the constructor values on each call, so repeated calls
        // yield equal but separate objects.
        SubscriptionContractDtoRequest req = new SubscriptionContractDtoRequest();
        req.setGuid(guid);
        req.setNotify(notify);
        return req;
    }
}
