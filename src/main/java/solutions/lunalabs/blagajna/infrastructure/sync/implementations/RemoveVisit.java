/*
 * Deletes a customer visit through a DeleteSyncer, appending the visit GUID string to the customer
 * path as given.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.customer.VisitDtoResponse;

public class RemoveVisit extends DeleteSyncer<VisitDtoResponse> {

	private final String guid;
	
	public RemoveVisit(String guid) {
		this.guid = guid;
	}
	
	@Override
	protected String getUrlExtension() {
		return "customer/remove_visit/" + guid;
	}

}
