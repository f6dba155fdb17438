/*
 * Pairs one EmployeeSimpleDto with its list of WorkTimeSimpleDto entries; both start null after
 * the no-args constructor, so readers must check before iterating.
 */
package solutions.lunalabs.hermes.model.employee;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class EmployeeAttendanceDto {

    private EmployeeSimpleDto employee;
    private List<WorkTimeSimpleDto> workTimes;
}
