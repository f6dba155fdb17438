/*
 * Carries one work plan or a page of work plans with page info.
 */
package solutions.lunalabs.blagajna.transport.employee;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.blagajna.model.employee.WorkPlan;
import solutions.lunalabs.hermes.model.base.PageInfo;

/**
 * Unset fields remain null; equals and toString include them as null.
 */
@Getter
@Setter
@NoArgsConstructor
@EqualsAndHashCode
@ToString
public class WorkPlanResponse {

    private WorkPlan workPlan;
    private List<WorkPlan> workPlans;
    private PageInfo pageInfo;

}
