/*
 * Moves a subscription contract by posting a SubscriptionContractDtoRequest to
 * customer/move_subscription_contract, wrapping the SubscriptionContractMoveSimpleDto given at
 * construction. The result is a SubscriptionContractDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractMoveSimpleDto;
import solutions.lunalabs.hermes.transport.customer.SubscriptionContractDtoRequest;
import solutions.lunalabs.hermes.transport.customer.SubscriptionContractDtoResponse;

public class MoveSubscriptionContract extends AbstractSyncer<SubscriptionContractDtoRequest, SubscriptionContractDtoResponse> {

    private final SubscriptionContractMoveSimpleDto move;

    public MoveSubscriptionContract(SubscriptionContractMoveSimpleDto move) {
        this.move = move;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/move_subscription_contract";
    }

    @Override
    protected SubscriptionContractDtoRequest getRequestObject() {
        // A fresh request is built per call around the same move object, which is set under
        // moveSubscriptionContract and passed as is, with no copy or null check here.
        SubscriptionContractDtoRequest req = new SubscriptionContractDtoRequest();
        req.setMoveSubscriptionContract(move);

        return req;
    }
}
