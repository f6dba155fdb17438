/*
 * Requests the change history of an employee's working leave. Like the stored-hours syncer, it
 * fills one EmployeeDtoRequest in the constructor and returns it on every call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoResponse;

/**
 * Service for obtaining the EmployeeWorkingLeaveHistory.
 */
public class GetEmployeeWorkingLeaveHistory extends AbstractSyncer<EmployeeDtoRequest, EmployeeDtoResponse> {

	private final EmployeeDtoRequest req = new EmployeeDtoRequest();

	public GetEmployeeWorkingLeaveHistory(UUID employeeId) {
		// The UUID is turned into its String form for the String guid field; a null id fails here
		// with NullPointerException.
		req.setGuid(employeeId.toString());
	}

	@Override
	protected String getUrlExtension() {
		return "employee/get_employee_working_leave_changes";
	}

	@Override
	protected EmployeeDtoRequest getRequestObject() {
		return req;
	}
}
