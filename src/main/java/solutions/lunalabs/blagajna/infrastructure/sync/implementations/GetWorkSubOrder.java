/*
 * Requests one work sub-order by uuid together with optional related data. Five Boolean flags
 * start false, and each include method turns one of them on. getRequestObject copies all five into
 * the request, so callers pick the sections they need before the request is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.project.workorder.WorkSubOrderDtoRequest;
import solutions.lunalabs.hermes.transport.project.workorder.WorkSubOrderDtoResponse;

public class GetWorkSubOrder extends AbstractSyncer<WorkSubOrderDtoRequest, WorkSubOrderDtoResponse> {
	private final String uuid;
	/**
	 * Each flag is a one-way switch, and nothing in this class resets it to false.
	 */
	private Boolean includePlannedResources = false;
	private Boolean includeQueuedTakenMaterials = false;
	private Boolean includeTakenMaterials = false;
	private Boolean includeWorkDiaries = false;
	private Boolean includeUsedMaterial = false;

	public GetWorkSubOrder(String uuid) {
		this.uuid = uuid;
	}

	public void includePlannedResources() {
		includePlannedResources = true;
	}

	public void includeQueuedTakenMaterials() {
		includeQueuedTakenMaterials = true;
	}

	public void includeTakenMaterials() {
		includeTakenMaterials = true;
	}

	public void includeWorkDiaries() {
		includeWorkDiaries = true;
	}

	public void includeUsedMaterial() {
		includeUsedMaterial = true;
	}


	@Override
	protected String getUrlExtension() {
		return "work_sub_order/get_work_sub_order";
	}

	@Override
	protected WorkSubOrderDtoRequest getRequestObject() {
		// All five flags are always sent, so an unselected section goes out as an explicit false
		// rather than null.
		WorkSubOrderDtoRequest req = new WorkSubOrderDtoRequest();
		req.setGuid(uuid);
		req.setIncludePlannedResources(includePlannedResources);
		req.setIncludeQueuedTakenMaterials(includeQueuedTakenMaterials);
		req.setIncludeTakenMaterials(includeTakenMaterials);
		req.setIncludeWorkDiaries(includeWorkDiaries);
		req.setIncludeUsedMaterial(includeUsedMaterial);

		return req;
	}
}
