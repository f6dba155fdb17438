/*
 * Gives one employee's planned regular hours as a Double and a LocalTime start, keyed by an
 * employee id held as a String rather than a UUID.
 */
package solutions.lunalabs.hermes.model.employee;

import java.time.LocalTime;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class PlannedRegularHoursEmployeeDto {

    private String employeeId;
    private Double hours;
    private LocalTime plannedStart;
}
