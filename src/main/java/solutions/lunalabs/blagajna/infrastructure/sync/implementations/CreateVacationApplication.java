/*
 * Files a vacation application for a time range and a reason through the work-time endpoint. The
 * three values are stored at construction and placed into a new request, as fromTime, toTime and
 * leaveReason, on each build.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

/**
 * Class which creates a vacation application for an employee
 */
public class CreateVacationApplication extends AbstractSyncer<WorkTimeDtoRequest, WorkTimeDtoResponse>{

	/**
	 * Boxed Long values whose unit is not fixed here. Nothing checks that start comes before
	 * finish or that either value is non-null.
	 */
	private Long start;
	private Long finish;
	private String reason;
	
	public CreateVacationApplication(Long start, Long finish, String reason) {
		this.start = start;
		this.finish = finish;
		this.reason = reason;
	}
	
	@Override
	protected String getUrlExtension() {
		return "work_time/create_vacation_application";
	}

	@Override
	protected WorkTimeDtoRequest getRequestObject() {
		WorkTimeDtoRequest req = new WorkTimeDtoRequest();
		req.setFromTime(start);
		req.setToTime(finish);
		req.setLeaveReason(reason);
		return req;
	}
}
