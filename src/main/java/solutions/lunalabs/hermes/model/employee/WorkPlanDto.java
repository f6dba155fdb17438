/*
 * Describes one work-plan slot: an employee, a job title, an Integer day of the week and LocalTime
 * start and end.
 */
package solutions.lunalabs.hermes.model.employee;

import java.time.LocalTime;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.employee.basic.JobTitleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WorkPlanDto extends BaseDtoModel {

    private EmployeeSimpleDto employee;
    private JobTitleDto jobTitle;
    /**
     * Primitive boolean, so it defaults to false and can never be null, unlike the boxed fields
     * around it.
     */
    private boolean instanceDefault;
    private Integer dayOfWeek;
    private LocalTime startTime;
    private LocalTime endTime;
}
