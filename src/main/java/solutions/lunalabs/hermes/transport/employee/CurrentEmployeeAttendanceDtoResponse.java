/*
 * Wraps a list of current attendance entries; Lombok generates only getters and setters, with no
 * equals or toString.
 */
package solutions.lunalabs.hermes.transport.employee;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.employee.CurrentEmployeeAttendanceDto;

@Getter
@Setter
public class CurrentEmployeeAttendanceDtoResponse {
    private List<CurrentEmployeeAttendanceDto> atendees;
}
