/*
 * Adds customers to a group through the app_groups/add_customers_to_group extension. The
 * constructor stores the group GUID and the customer GUID list, and getRequestObject copies both
 * into a new AnyGroupDtoRequest.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.groups.AnyGroupDtoRequest;
import solutions.lunalabs.hermes.transport.groups.AnyGroupDtoResponse;

public class AddCustomersToAnyGroup extends
    AbstractSyncer<AnyGroupDtoRequest, AnyGroupDtoResponse> {

  private final List<String> customersGuid;
  private final String groupGuid;
  /**
   * The group GUID comes first, then the customers, which is the reverse of the field order. The
   * list reference is kept as given.
   */
  public AddCustomersToAnyGroup(String groupGuid, List<String> customersGuid) {
    this.groupGuid = groupGuid;
    this.customersGuid = customersGuid;
  }

  @Override
  protected String getUrlExtension() {
    return "app_groups/add_customers_to_group";
  }

  @Override
  protected AnyGroupDtoRequest getRequestObject() {
    AnyGroupDtoRequest req = new AnyGroupDtoRequest();
    req.setCustomerGuids(customersGuid);
    req.setGuid(groupGuid);
    return req;
  }
}
