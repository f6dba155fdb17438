/*
 * Adds employees to an employee group through the employee_group/add_employees_to_group extension.
 * The constructor keeps the group GUID and employee GUID list, and getRequestObject places them in
 * a new EmployeeGroupDtoRequest.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.groups.EmployeeGroupDtoRequest;
import solutions.lunalabs.hermes.transport.groups.EmployeeGroupDtoResponse;

public class AddEmployeesToEmployeeGroup
    extends AbstractSyncer<EmployeeGroupDtoRequest, EmployeeGroupDtoResponse> {

  private final List<String> employeeGuids;
  private final String groupGuid;

  /**
   * The group GUID comes first. The list is stored by reference, so edits made before
   * getRequestObject runs end up in the request.
   */
  public AddEmployeesToEmployeeGroup(String groupGuid, List<String> employeeGuids) {
    this.groupGuid = groupGuid;
    this.employeeGuids = employeeGuids;
  }

  @Override
  protected String getUrlExtension() {
    return "employee_group/add_employees_to_group";
  }

  @Override
  protected EmployeeGroupDtoRequest getRequestObject() {
    EmployeeGroupDtoRequest req = new EmployeeGroupDtoRequest();
    req.setEmployeeGuids(employeeGuids);
    req.setGuid(groupGuid);
    return req;
  }
}
