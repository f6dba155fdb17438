/*
 * Counts unhandled work times for one employee, keyed by a String guid and a name, with the count
 * as a boxed Long.
 */
package solutions.lunalabs.hermes.model.employee.simpledto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class EmployeeUnhandledWorkTimeSummaryDto {

    private String employeeGuid;
    private String employeeName;
    private Long unhandledWorkTimeCount;
}
