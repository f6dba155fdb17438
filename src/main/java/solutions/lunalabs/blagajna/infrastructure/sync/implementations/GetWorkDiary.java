/*
 * Requests a work diary by uuid, optionally with its employees. The includeEmployees flag starts
 * false and is switched on by calling includeEmployees() before the request object is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.project.workorder.WorkDiaryDtoRequest;
import solutions.lunalabs.hermes.transport.project.workorder.WorkDiaryDtoResponse;

public class GetWorkDiary extends AbstractSyncer<WorkDiaryDtoRequest, WorkDiaryDtoResponse> {
	private final String uuid;
	private Boolean includeEmployees = false;

	public GetWorkDiary(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * A one-way switch, with no way to turn it back off on the same instance.
	 */
	public void includeEmployees() {
		includeEmployees = true;
	}

	@Override
	protected String getUrlExtension() {
		return "work_diary/get_work_diary";
	}

	@Override
	protected WorkDiaryDtoRequest getRequestObject() {
		WorkDiaryDtoRequest req = new WorkDiaryDtoRequest();
		req.setGuid(uuid);
		req.setIncludeEmployees(includeEmployees);

		return req;
	}
}
