/*
 * Holds either one employee or a page of employees, with a success flag and page info.
 */
package solutions.lunalabs.blagajna.transport.employee;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.blagajna.model.employee.basic.Employee;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Getter
@Setter
@NoArgsConstructor
@EqualsAndHashCode
@ToString
public class EmployeeResponse {

    private Employee employee;
    private List<Employee> employees;
    /**
     * Stays null unless set, since it is a boxed Boolean.
     */
    private Boolean success;
    private PageInfo pageInfo;
    
}
