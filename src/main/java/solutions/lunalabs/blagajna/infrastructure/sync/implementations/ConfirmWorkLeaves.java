/*
 * Sends a list of work-time entries to the confirm-work-leaves endpoint. The list is stored as
 * given, and each getRequestObject call wraps it in a new request.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.employee.WorkTimeDto;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

/**
 * Class which confirms work leaves
 */
public class ConfirmWorkLeaves extends AbstractSyncer<WorkTimeDtoRequest, WorkTimeDtoResponse>  {

	/**
	 * Holds the caller's list by reference without copying it, so whatever the list contains when
	 * the request is built is what gets sent.
	 */
	private final List<WorkTimeDto> workTimes;
	
	public ConfirmWorkLeaves(List<WorkTimeDto> workTimes) {
		this.workTimes = workTimes;
	}
	
	@Override
	protected String getUrlExtension() {
		return "work_time/confirm_work_leaves";
	}

	@Override
	protected WorkTimeDtoRequest getRequestObject() {
		// A new request is made on each call, so repeated builds share no request object.
		WorkTimeDtoRequest req = new WorkTimeDtoRequest();
		
		req.setWorkTimes(workTimes);
		
		return req;
	}
}
