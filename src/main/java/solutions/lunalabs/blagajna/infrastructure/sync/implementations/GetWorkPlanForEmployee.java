/*
 * Requests one employee's work plan for one date, sending both values in the request body rather
 * than in the path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.time.LocalDate;
import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkPlanDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkPlanDtoResponse;

public class GetWorkPlanForEmployee extends AbstractSyncer<WorkPlanDtoRequest, WorkPlanDtoResponse> {

    /**
     * Both fields are set only by the constructor and copied unchanged into the request, so a null
     * id or date is passed through as null.
     */
    private UUID employeeId;
    private LocalDate forDate;

    public GetWorkPlanForEmployee(UUID employeeId, LocalDate forDate) {
        this.employeeId = employeeId;
        this.forDate = forDate;
    }

    @Override
    protected String getUrlExtension() {
        return "work_plan/get_work_plan_for_employee";
    }

    @Override
    protected WorkPlanDtoRequest getRequestObject() {
        WorkPlanDtoRequest req = new WorkPlanDtoRequest();

        req.setEmployeeId(employeeId);
        req.setForDate(forDate);

        return req;
    }
}
