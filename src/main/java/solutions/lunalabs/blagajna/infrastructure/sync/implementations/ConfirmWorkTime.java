/*
 * Confirms one work-time record, identified by UUID, together with suggested regular, overtime and
 * paid-absence hours, using the v2 confirm endpoint. The request is filled once in the constructor
 * and the same instance is returned on every call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

/**
 * Class which confirms work time of employee
 */
public class ConfirmWorkTime extends AbstractSyncer<WorkTimeDtoRequest, WorkTimeDtoResponse>{

	private final WorkTimeDtoRequest req;
	
	/**
	 * Regular and overtime hours are boxed Float values that may be null, while paid absence hours
	 * is a primitive float and can never be null.
	 */
	public ConfirmWorkTime(UUID wtGuid, Float suggestedRegularHours, Float suggestedOvertimeHours, float paidAbsencesHours) {
		req = new WorkTimeDtoRequest();
		req.setWorkTimeId(wtGuid);
		req.setRegularHours(suggestedRegularHours);
		req.setOvertimeHours(suggestedOvertimeHours);
		req.setPaidAbsencesHours(paidAbsencesHours);
	}
	
	@Override
	protected String getUrlExtension() {
		return "work_time/confirm_work_time_v2";
	}

	@Override
	protected WorkTimeDtoRequest getRequestObject() {
		return req;
	}
}
