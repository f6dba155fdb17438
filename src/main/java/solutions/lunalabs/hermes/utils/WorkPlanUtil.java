/*
 * Classifies a work plan by checking, in priority order, the instance-default flag, then an
 * assigned employee, then a job title, and returns null when none applies.
 */
package solutions.lunalabs.hermes.utils;

import solutions.lunalabs.hermes.enums.WorkPlanType;
import solutions.lunalabs.hermes.model.employee.WorkPlanDto;

public class WorkPlanUtil {

    public static WorkPlanType getWorkPlanType(WorkPlanDto workPlan) {
        if (workPlan.isInstanceDefault()) {
            return WorkPlanType.INSTANCE;
        } else if (workPlan.getEmployee() != null) {
            return WorkPlanType.EMPLOYEE;
        } else if (workPlan.getJobTitle() != null) {
            return WorkPlanType.JOB_TITLE;
        } else {
            return null;
        }
    }

}
