/*
 * Searches employee groups at "employee_group/search_part_of_employee_groups" by a guid plus
 * search text. The guid can be replaced after construction, and each request is built from the
 * current values.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.groups.EmployeeGroupDtoRequest;
import solutions.lunalabs.hermes.transport.groups.EmployeeGroupDtoResponse;

public class SearchPartOfEmployeeGroups extends AbstractSyncer<EmployeeGroupDtoRequest, EmployeeGroupDtoResponse> {

  private String guid;
  private String searchString;

  public SearchPartOfEmployeeGroups(String guid, String searchString) {
    this.guid = guid;
    this.searchString = searchString;
  }

  @Override
  protected String getUrlExtension() {
    return "employee_group/search_part_of_employee_groups";
  }

  @Override
  protected EmployeeGroupDtoRequest getRequestObject() {
    EmployeeGroupDtoRequest req = new EmployeeGroupDtoRequest();
    req.setGuid(guid);
    req.setSearchString(searchString);
    return req;
  }

  /**
   * Takes effect on the next getRequestObject call, because that method reads the field each time
   * it builds a new request.
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }
}
