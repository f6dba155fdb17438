/*
 * Builds a work-plan removal request for one employee and job title, and hands the endpoint path
 * and that request to AbstractSyncer through two overrides.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkPlanDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkPlanDtoResponse;

public class RemoveWorkPlans extends AbstractSyncer<WorkPlanDtoRequest, WorkPlanDtoResponse> {

    /**
     * Created once and filled in the constructor, so every call of getRequestObject returns this
     * same instance.
     */
    private final WorkPlanDtoRequest req = new WorkPlanDtoRequest();

    public RemoveWorkPlans(UUID employeeId, UUID jobTitleId) {
        this.req.setEmployeeId(employeeId);
        this.req.setJobTitleId(jobTitleId);
    }

    @Override
    protected String getUrlExtension() {
        return "work_plan/remove_work_plans";
    }

    @Override
    protected WorkPlanDtoRequest getRequestObject() {
        return req;
    }
}
