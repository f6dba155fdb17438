/*
 * Creates several work-time entries with one call to the bulk endpoint, wrapping the given list in
 * a new request each time a request is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.employee.WorkTimeDto;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

/**
 * Class which creates multiple work times at once
 */
public class CreateBulkWorkTime extends AbstractSyncer<WorkTimeDtoRequest, WorkTimeDtoResponse>{

	/**
	 * Holds the caller's list by reference and does not copy it, so the list's contents at build
	 * time are what get sent; it is not checked for null or emptiness.
	 */
	private List<WorkTimeDto> workTimes;
	
	public CreateBulkWorkTime(List<WorkTimeDto> workTimes) {
		this.workTimes = workTimes;
	}
	
	@Override
	protected String getUrlExtension() {
		return "work_time/create_bulk_work_time";
	}

	@Override
	protected WorkTimeDtoRequest getRequestObject() {
		WorkTimeDtoRequest req = new WorkTimeDtoRequest();
		req.setWorkTimes(workTimes);
		return req;
	}
}
