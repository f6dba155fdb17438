/*
 * Builds a request that disables a customer subscription, identified by guid, with a notify flag;
 * both values are fixed at construction.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.customer.SubscriptionDtoRequest;
import solutions.lunalabs.hermes.transport.customer.SubscriptionDtoResponse;

public class DisableSubscription extends AbstractSyncer<SubscriptionDtoRequest, SubscriptionDtoResponse> {

    private String guid;
    /**
     * A boxed Boolean, so a null given to the constructor reaches the request as null rather than
     * false.
     */
    private Boolean notify;

    public DisableSubscription(String guid, Boolean notify) {
        this.guid = guid;
        this.notify = notify;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/disable_subscription";
    }

    @Override
    protected SubscriptionDtoRequest getRequestObject() {
        SubscriptionDtoRequest req = new SubscriptionDtoRequest();
        req.setGuid(guid);
        req.setNotify(notify);
        return req;
    }
}
