/*
 * Response carrying one work plan, the plans returned for editing, a list of simplified plans and
 * paging information.
 */
package solutions.lunalabs.hermes.transport.employee;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.WorkPlanDto;
import solutions.lunalabs.hermes.model.employee.WorkPlanSimpleDto;

@Data
public class WorkPlanDtoResponse {

    private WorkPlanDto workPlan;

    private List<WorkPlanDto> workPlansForEdit;

    private List<WorkPlanSimpleDto> workPlans;

    private PageInfo pageInfo;

}
