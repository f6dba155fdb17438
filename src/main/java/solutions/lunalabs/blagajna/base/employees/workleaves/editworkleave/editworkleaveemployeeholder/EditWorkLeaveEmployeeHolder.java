/*
 * Mutable data for one employee's work leave entry; a null hours or start time makes the editing
 * row show its defaults.
 */
package solutions.lunalabs.blagajna.base.employees.workleaves.editworkleave.editworkleaveemployeeholder;

import java.time.LocalTime;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;

@Getter
@Setter
public class EditWorkLeaveEmployeeHolder {
  private EmployeeSimpleDto employee;
  private Double hours;
  private LocalTime startTime;
}
