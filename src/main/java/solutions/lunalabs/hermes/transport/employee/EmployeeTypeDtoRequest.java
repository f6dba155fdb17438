/*
 * Wraps one employee type history entry as a Lombok bean for requests.
 */
package solutions.lunalabs.hermes.transport.employee;

import lombok.Data;

import solutions.lunalabs.hermes.model.employee.EmployeeTypeHistoryDto;

@Data
public class EmployeeTypeDtoRequest {
    private EmployeeTypeHistoryDto employeeTypeHistory;
}
