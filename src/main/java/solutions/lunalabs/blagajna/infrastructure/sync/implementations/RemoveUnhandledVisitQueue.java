/*
 * Removes an unhandled visit queue entry. The card-in-queue id is sent as the guid of a
 * CardInQueueDtoRequest, which is built in the constructor and reused by every getRequestObject
 * call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.customer.CardInQueueDtoRequest;
import solutions.lunalabs.hermes.transport.customer.CardInQueueDtoResponse;

public class RemoveUnhandledVisitQueue extends AbstractSyncer<CardInQueueDtoRequest, CardInQueueDtoResponse> {

	private final CardInQueueDtoRequest req;
	
	public RemoveUnhandledVisitQueue(String cardInQueueId) {
		
		req = new CardInQueueDtoRequest();
		// The id parameter fills the request's guid field, and no other field is set.
		req.setGuid(cardInQueueId);
	}
	
	@Override
	protected String getUrlExtension() {
		return "card/remove_unhandled_visit_queue";
	}
	
	@Override
	protected CardInQueueDtoRequest getRequestObject() {
		return req;
	}
}
