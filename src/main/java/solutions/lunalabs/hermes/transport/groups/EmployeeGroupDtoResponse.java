/*
 * Mutable result bean pairing a group, a group list and membership entries with paging data;
 * Lombok generates accessors, equality, toString and the empty constructor.
 */
package solutions.lunalabs.hermes.transport.groups;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.EmployeeGroupDto;
import solutions.lunalabs.hermes.model.groups.PartOfEmployeeGroupDto;

@NoArgsConstructor
@Data
public class EmployeeGroupDtoResponse {
    private EmployeeGroupDto employeeGroup;
    private List<EmployeeGroupDto> employeeGroups;
    private List<PartOfEmployeeGroupDto> partOfEmployeeGroups;
    private PageInfo pageInfo;
}
