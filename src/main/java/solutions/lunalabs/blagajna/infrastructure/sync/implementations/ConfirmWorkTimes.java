/*
 * Sends two lists of simple work-time entries to the confirm-work-times endpoint in one request,
 * one list of confirmed entries and one of unconfirmed entries. Both lists are stored as given and
 * wrapped in a new request each time getRequestObject runs.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class ConfirmWorkTimes extends AbstractSyncer<WorkTimeDtoRequest, WorkTimeDtoResponse> {
	/**
	 * Neither list is checked for null or emptiness, and neither is copied; both are forwarded
	 * unchanged.
	 */
	private List<WorkTimeSimpleDto> confirmedWorkTimes;
	private List<WorkTimeSimpleDto> unconfirmedWorkTimes;
	
	public ConfirmWorkTimes(List<WorkTimeSimpleDto> confirmedWorkTimes, List<WorkTimeSimpleDto> unconfirmedWorkTimes) {
		this.confirmedWorkTimes = confirmedWorkTimes;
		this.unconfirmedWorkTimes = unconfirmedWorkTimes;
		
	}
	
	@Override
	protected String getUrlExtension() {
		return "work_time/confirm_work_times";
	}

	@Override
	protected WorkTimeDtoRequest getRequestObject() {
		WorkTimeDtoRequest req = new WorkTimeDtoRequest();
		
		// Each list goes to its own request field, so swapping the two constructor arguments would
		// swap confirmed and unconfirmed entries.
		req.setConfirmedWorkTimes(confirmedWorkTimes);
		req.setUnconfirmedWorkTimes(unconfirmedWorkTimes);
		
		return req;
	}
}
