/*
 * Fetches the card that belongs to one employee, with the employee GUID string as the final path
 * segment of the card endpoint.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.CardDtoResponse;

/**
 * Service for obtaining an employee card for an employee.
 */
public class GetEmployeeCard extends GetSyncer<CardDtoResponse> {

	private final String employeeGuid;

	public GetEmployeeCard(String employeeGuid) {
		this.employeeGuid = employeeGuid;
	}

	@Override
	protected String getUrlExtension() {
		// The string is appended as is, with no validation or escaping here.
		return "card/get_employee_card/" + employeeGuid;
	}
}
