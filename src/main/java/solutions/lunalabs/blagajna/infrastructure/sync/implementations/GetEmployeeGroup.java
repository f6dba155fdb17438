/*
 * Fetches an employee group by UUID, which is appended to the employee group path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.groups.EmployeeGroupDtoResponse;

/**
 * Service for obtaining an employee group.
 */
public class GetEmployeeGroup extends GetSyncer<EmployeeGroupDtoResponse> {

	private final UUID guid;

	public GetEmployeeGroup(UUID guid) {
		this.guid = guid;
	}

	@Override
	protected String getUrlExtension() {
		// String concatenation renders a null guid as the text null in the path.
		return "employee_group/get_employee_group/" + guid;
	}
}
