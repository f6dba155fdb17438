/*
 * Looks up one employee by GUID, carrying the GUID in an EmployeeDtoRequest rather than in the URL
 * path as the GetSyncer subclasses here do.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoResponse;

/**
 * Service for obtaining the employee.
 */
public class GetEmployeeDto extends AbstractSyncer<EmployeeDtoRequest, EmployeeDtoResponse> {

	private String guid;

	public GetEmployeeDto(String guid) {
		this.guid = guid;
	}

	@Override
	protected String getUrlExtension() {
		return "employee/get_employee_dto";
	}

	@Override
	protected EmployeeDtoRequest getRequestObject() {
		// A new request with only the guid set is built per call, and the other EmployeeDtoRequest
		// fields stay at their defaults.
		EmployeeDtoRequest req = new EmployeeDtoRequest();
		req.setGuid(this.guid);
		return req;
	}
}
