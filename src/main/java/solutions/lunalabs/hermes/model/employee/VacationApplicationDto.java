/*
 * Holds a vacation application's requested, start and finish values and the EmployeeSimpleDto who
 * created it; VacationApplicationResultDto wraps it together with the decision.
 */
package solutions.lunalabs.hermes.model.employee;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class VacationApplicationDto extends BaseDtoModel {

    private Long requested;
    private Long start;
    private Long finish;
    private EmployeeSimpleDto createdBy;
}
