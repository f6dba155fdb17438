/*
 * Sends a batch of subscription changes for one customer to the customer/update_subscription
 * endpoint through the AbstractSyncer base. All four constructor arguments are stored and copied
 * into a single request whenever the base asks for the body. The list, customer id, repeat count
 * and contract id travel together, so the server receives the whole change at once.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;
import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.transport.customer.SubscriptionDtoRequest;
import solutions.lunalabs.hermes.transport.customer.SubscriptionDtoResponse;

public class UpdateSubscriptions extends AbstractSyncer<SubscriptionDtoRequest, SubscriptionDtoResponse> {

    private final List<SubscriptionDto> subscriptions;
    private final String customerId;
    /**
     * Passed through exactly as given, including null; nothing in this class checks it or sets a
     * default.
     */
    private Integer repeatCount;
    private UUID subscriptionContractId;

    public UpdateSubscriptions(List<SubscriptionDto> subscriptions, String customerId, Integer repeatCount, UUID subscriptionContractId) {
        this.subscriptions = subscriptions;
        this.customerId = customerId;
        this.repeatCount = repeatCount;
        this.subscriptionContractId = subscriptionContractId;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/update_subscription";
    }

    @Override
    protected SubscriptionDtoRequest getRequestObject() {
        // A fresh request is made on each call from the current field values; the list reference
        // itself goes into the request and is not copied.
        SubscriptionDtoRequest req = new SubscriptionDtoRequest();
        req.setUpdateSubscriptions(subscriptions);
        req.setCustomerId(customerId);
        req.setRepeatCount(repeatCount);
        req.setSubscriptionContractId(subscriptionContractId);

        return req;
    }
}
