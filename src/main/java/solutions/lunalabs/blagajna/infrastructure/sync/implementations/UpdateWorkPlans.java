/*
 * Sends a list of edited work plans to the work_plan/update_work_plans endpoint through the
 * AbstractSyncer base. The list from the constructor is stored without copying and placed into a
 * new request each time the body is needed.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.employee.WorkPlanDto;
import solutions.lunalabs.hermes.transport.employee.WorkPlanDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkPlanDtoResponse;

public class UpdateWorkPlans extends AbstractSyncer<WorkPlanDtoRequest, WorkPlanDtoResponse> {

    private final List<WorkPlanDto> workPlans;

    public UpdateWorkPlans(List<WorkPlanDto> workPlans) {
        this.workPlans = workPlans;
    }

    @Override
    protected String getUrlExtension() {
        return "work_plan/update_work_plans";
    }

    @Override
    protected WorkPlanDtoRequest getRequestObject() {
        WorkPlanDtoRequest req = new WorkPlanDtoRequest();
        // The list goes into the edit slot of the request; later changes to the caller's list show
        // up in any request built afterwards.
        req.setWorkPlansForEdit(workPlans);

        return req;
    }
}
