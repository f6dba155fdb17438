/*
 * Moves a subscription by posting a SubscriptionDtoRequest to customer/move_subscription, wrapping
 * the SubscriptionMoveSimpleDto given at construction. The result is a SubscriptionDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.customer.SubscriptionMoveSimpleDto;
import solutions.lunalabs.hermes.transport.customer.SubscriptionDtoRequest;
import solutions.lunalabs.hermes.transport.customer.SubscriptionDtoResponse;

public class MoveSubscription extends AbstractSyncer<SubscriptionDtoRequest, SubscriptionDtoResponse> {

    private final SubscriptionMoveSimpleDto move;

    public MoveSubscription(SubscriptionMoveSimpleDto move) {
        this.move = move;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/move_subscription";
    }

    @Override
    protected SubscriptionDtoRequest getRequestObject() {
        // A new request is made on each call, but the same move object reference is handed to each
        // one. Nothing here copies it.
        SubscriptionDtoRequest req = new SubscriptionDtoRequest();
        req.setMoveSubscription(move);

        return req;
    }
}
