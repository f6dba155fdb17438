/*
 * Sends a card reader event to the visit/send_card_directly_to_queue endpoint. The card code and
 * event time are fixed at construction by the generated all-args constructor, in that order, and
 * are copied into the request.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.AllArgsConstructor;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.general.CardReaderEventDtoRequest;
import solutions.lunalabs.hermes.transport.general.CardReaderEventDtoResponse;

@AllArgsConstructor
public class SendCardDirectlyToQueue extends AbstractSyncer<CardReaderEventDtoRequest, CardReaderEventDtoResponse> {

    private final String cardCode;
    private final Long timeOfEvent;

    @Override
    protected String getUrlExtension() {
        return "visit/send_card_directly_to_queue";
    }

    @Override
    protected CardReaderEventDtoRequest getRequestObject() {
        // A fresh request is built on each call, so repeated sends never share one request object.
        CardReaderEventDtoRequest req = new CardReaderEventDtoRequest();
        req.setCardCode(this.cardCode);
        req.setTimeOfEvent(this.timeOfEvent);
        return req;
    }
}
