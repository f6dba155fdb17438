/*
 * Wraps one employee type history entry as a Lombok bean for responses.
 */
package solutions.lunalabs.hermes.transport.employee;

import lombok.Data;

import solutions.lunalabs.hermes.model.employee.EmployeeTypeHistoryDto;

@Data
public class EmployeeTypeDtoResponse {
    private EmployeeTypeHistoryDto employeeTypeHistory;
}
