/*
 * Asks "customer/get_possible_contracts_for_subscription" which subscription contracts fit a given
 * subscription type, customer and start time. All three values are fixed at construction and
 * copied into a new SubscriptionContractDtoRequest on each getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.customer.SubscriptionContractDtoRequest;
import solutions.lunalabs.hermes.transport.customer.SubscriptionContractDtoResponse;

public class GetPossibleSubscriptionContractForSubscription extends AbstractSyncer<SubscriptionContractDtoRequest, SubscriptionContractDtoResponse> {

    private final String subscriptionType;
    private final UUID customerId;
    /**
     * This field is held as a Long, so null is allowed and passed through unchanged.
     */
    private final Long startTime;

    public GetPossibleSubscriptionContractForSubscription(String subscriptionType, UUID customerId, Long startTime) {
        this.subscriptionType = subscriptionType;
        this.customerId = customerId;
        this.startTime = startTime;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/get_possible_contracts_for_subscription";
    }

    @Override
    protected SubscriptionContractDtoRequest getRequestObject() {
        SubscriptionContractDtoRequest req = new SubscriptionContractDtoRequest();
        req.setSubscriptionType(subscriptionType);
        req.setCustomerId(customerId);
        // The start time is sent as the request's dateFrom, and no end date is set here.
        req.setDateFrom(startTime);
        return req;
    }
}
