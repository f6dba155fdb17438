/*
 * Groups one employee with a list of their work times; Lombok @Data supplies accessors, equals,
 * hashCode and toString.
 */
package solutions.lunalabs.blagajna.model.employee;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.blagajna.model.employee.basic.Employee;

@Data
public class EmployeeAttendance
{
    private Employee employee;
    private List<WorkTime> workTimes;
}
