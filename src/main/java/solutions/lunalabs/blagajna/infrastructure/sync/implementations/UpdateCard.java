/*
 * Sends a customer card update. The card given at construction is placed in a new CardDtoRequest
 * whenever the request is asked for, and posted to the card update path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.customer.CardDto;
import solutions.lunalabs.hermes.transport.customer.CardDtoRequest;
import solutions.lunalabs.hermes.transport.customer.CardDtoResponse;

public class UpdateCard extends AbstractSyncer<CardDtoRequest, CardDtoResponse> {
    private CardDto card;

    public UpdateCard(CardDto card) {
        this.card = card;
    }

    @Override
    protected String getUrlExtension() {
        return "card/update_card";
    }

    @Override
    protected CardDtoRequest getRequestObject() {
        CardDtoRequest req = new CardDtoRequest();
        // The card goes into the request's update slot.
        req.setUpdateCard(this.card);
        return req;
    }
}
