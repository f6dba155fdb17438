/*
 * Requests the employees whose work times are still unhandled, through a GetSyncer with a fixed,
 * parameterless path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class GetEmployeesWithUnhandledWorkTimes extends GetSyncer<WorkTimeDtoResponse> {

	@Override
	protected String getUrlExtension() {
		return "work_time/get_employees_with_unhandled_work_times";
	}

}
