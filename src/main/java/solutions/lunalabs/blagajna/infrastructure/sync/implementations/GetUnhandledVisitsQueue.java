package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.CardInQueueDtoResponse;

/**
 * Fetches the queue of unhandled visits from a fixed path through a GetSyncer. The constructor
 * takes no arguments and does nothing.
 */
public class GetUnhandledVisitsQueue extends GetSyncer<CardInQueueDtoResponse> {

    public GetUnhandledVisitsQueue() {

    }

    @Override
    protected String getUrlExtension() {
        return "card/get_unhandled_visits_queue";
    }
}
