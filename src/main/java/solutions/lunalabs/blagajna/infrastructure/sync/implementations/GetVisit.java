/*
 * Fetches a visit with no request body. The guid is carried as the last path segment, e.g. guid
 * abc gives visit/get_visit/abc.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.VisitDtoResponse;

public class GetVisit extends GetSyncer<VisitDtoResponse>  {
	private final String guid;

	public GetVisit(String guid) {
		this.guid = guid;
	}

	@Override
	protected String getUrlExtension() {
		return "visit/get_visit/" + guid;
	}
}
