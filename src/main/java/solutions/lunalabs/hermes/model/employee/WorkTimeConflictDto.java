/*
 * Reports a clash for one employee with a comment and the date, start and end values involved; it
 * has no builder and no base class.
 */
package solutions.lunalabs.hermes.model.employee;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class WorkTimeConflictDto {

    private EmployeeSimpleDto employee;
    private String comment;
    private Long date;
    private Long startTime;
    private Long endTime;
}
