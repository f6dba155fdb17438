/*
 * Fetches an employee's work plans through a GET path that ends in the employee's UUID.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkPlanDtoResponse;

public class GetWorkPlansForEmployee extends GetSyncer<WorkPlanDtoResponse> {
    private final UUID employeeId;

    public GetWorkPlansForEmployee(UUID employeeId) {
        this.employeeId = employeeId;
    }

    @Override
    protected String getUrlExtension() {
        // The UUID is appended in its standard 36-character hyphenated text form, and a null id
        // becomes the text null.
        return "work_plan/get_work_plans_for_employee/" + employeeId;
    }
}
