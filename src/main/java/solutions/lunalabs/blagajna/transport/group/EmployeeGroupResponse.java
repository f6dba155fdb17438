/*
 * Holds one employee group, a group list, PartOfEmployeeGroup entries and paging info through
 * Lombok accessors; without @Data, instances compare by identity.
 */
package solutions.lunalabs.blagajna.transport.group;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.groups.EmployeeGroup;
import solutions.lunalabs.blagajna.model.groups.PartOfEmployeeGroup;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Setter @Getter
public class EmployeeGroupResponse {
  private EmployeeGroup employeeGroup;
  private List<EmployeeGroup> employeeGroups;
  private List<PartOfEmployeeGroup> partOfEmployeeGroups;
  private PageInfo pageInfo;
}
