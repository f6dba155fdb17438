/*
 * Updates an active card by wrapping the ActiveCardDto given at construction in a new
 * ActiveCardDtoRequest each time, and sending it to card/update_active_card.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.customer.ActiveCardDto;
import solutions.lunalabs.hermes.transport.customer.ActiveCardDtoRequest;
import solutions.lunalabs.hermes.transport.customer.ActiveCardDtoResponse;

public class UpdateActiveCard extends AbstractSyncer<ActiveCardDtoRequest, ActiveCardDtoResponse> {

    /**
     * The field is final, so each instance always sends the same card, and another card needs a
     * new syncer.
     */
    private final ActiveCardDto activeCard;

    public UpdateActiveCard(ActiveCardDto activeCard) {
        this.activeCard = activeCard;
    }

    @Override
    protected String getUrlExtension() {
        return "card/update_active_card";
    }

    @Override
    protected ActiveCardDtoRequest getRequestObject() {
        ActiveCardDtoRequest req = new ActiveCardDtoRequest();
        req.setActiveCard(this.activeCard);
        return req;
    }
}
