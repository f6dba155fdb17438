/*
 * Requests the history of changes to an employee's stored work time, reusing EmployeeDtoRequest
 * with only the guid set. The request is built once in the constructor and returned unchanged on
 * each call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoResponse;

/**
 * Service for obtaining an employee work time storage history notes. Returns EmployeeDtoResponse.
 */
public class GetEmployeeStoredHoursHistory extends AbstractSyncer<EmployeeDtoRequest, EmployeeDtoResponse> {

	private final EmployeeDtoRequest req = new EmployeeDtoRequest();

	public GetEmployeeStoredHoursHistory(UUID employeeId) {
		// Calling toString on a null employeeId throws NullPointerException, so construction fails
		// before any request exists.
		req.setGuid(employeeId.toString());
	}

	@Override
	protected String getUrlExtension() {
		return "employee/get_employee_work_time_storage_changes";
	}

	@Override
	protected EmployeeDtoRequest getRequestObject() {
		return req;
	}
}
