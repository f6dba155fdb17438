/*
 * Requests a work order by uuid. Sub-orders stay excluded unless includeWorkSubOrders() is called,
 * which flips the flag that getRequestObject copies into the request.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.project.workorder.WorkOrderDtoRequest;
import solutions.lunalabs.hermes.transport.project.workorder.WorkOrderDtoResponse;

public class GetWorkOrder extends AbstractSyncer<WorkOrderDtoRequest, WorkOrderDtoResponse> {
	private final String uuid;
	/**
	 * Boxed Boolean, but never null here, because it starts false and is only ever set to true.
	 */
	private Boolean includeWorkSubOrders = false;

	public GetWorkOrder(String uuid) {
		this.uuid = uuid;
	}

	public void includeWorkSubOrders() {
		includeWorkSubOrders = true;
	}

	@Override
	protected String getUrlExtension() {
		return "work_order/get_work_order";
	}

	@Override
	protected WorkOrderDtoRequest getRequestObject() {
		WorkOrderDtoRequest req = new WorkOrderDtoRequest();
		req.setGuid(uuid);
		req.setIncludeWorkSubOrders(includeWorkSubOrders);

		return req;
	}
}
