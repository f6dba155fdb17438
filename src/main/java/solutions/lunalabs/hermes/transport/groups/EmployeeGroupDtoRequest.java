/*
 * Mutable bean of request inputs; Lombok generates accessors, equals, hashCode, toString and the
 * no-argument constructor, leaving fields null.
 */
package solutions.lunalabs.hermes.transport.groups;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.employee.EmployeeGroupDto;

@NoArgsConstructor
@Data
public class EmployeeGroupDtoRequest {
    private EmployeeGroupDto employeeGroup;
    private EmployeeDto employee;
    private String searchString;
    private String guid;
    private List<String> employeeGuids;
    /**
     * Both Boolean flags here are boxed, so null is a third state apart from true and false.
     */
    private Boolean emptyGroup;
    private PageInfo pageInfo;
    private Boolean onlyActive;
}
