/*
 * Removes several employees from one employee group in a single call. The constructor fills an
 * EmployeeGroupDtoRequest with the group GUID and the employee GUIDs, and getRequestObject returns
 * that same instance on every call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.groups.EmployeeGroupDtoRequest;
import solutions.lunalabs.hermes.transport.groups.EmployeeGroupDtoResponse;

public class RemoveEmployeesFromEmployeeGroup extends AbstractSyncer<EmployeeGroupDtoRequest, EmployeeGroupDtoResponse> {

	private final EmployeeGroupDtoRequest req;
	
	public RemoveEmployeesFromEmployeeGroup(String groupGuid, List<String> employeeGuids) {
		// Both fields are set before any sync runs, so the request is complete as soon as the
		// object exists.
		req = new EmployeeGroupDtoRequest();
		req.setEmployeeGuids(employeeGuids);
		req.setGuid(groupGuid);
	}
	
	@Override
	protected String getUrlExtension() {
		return "employee_group/remove_employees_from_group";
	}
	
	@Override
	protected EmployeeGroupDtoRequest getRequestObject() {
		return req;
	}

}
