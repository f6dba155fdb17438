/*
 * Detaches an item release note from a work sub order by sending both ids in one
 * WorkSubOrderDtoRequest. The request is built in the constructor and returned unchanged by each
 * getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.project.workorder.WorkSubOrderDtoRequest;
import solutions.lunalabs.hermes.transport.project.workorder.WorkSubOrderDtoResponse;

public class RemoveWSOItemRelease extends AbstractSyncer<WorkSubOrderDtoRequest, WorkSubOrderDtoResponse>{

	private final WorkSubOrderDtoRequest req;
	
	public RemoveWSOItemRelease(String itemReleaseNoteId, String workSubOrderId) {
		// Argument order matters here: the first string is the release note id and the second is
		// the sub order id. Both are plain strings, so swapping them still compiles.
		req = new WorkSubOrderDtoRequest();
		req.setItemReleaseNoteId(itemReleaseNoteId);
		req.setWorkSubOrderId(workSubOrderId);
	}
	
	@Override
	protected String getUrlExtension() {
		return "work_sub_order/remove_wso_item_release";
	}
	
	@Override
	protected WorkSubOrderDtoRequest getRequestObject() {
		return req;
	}
	
}
