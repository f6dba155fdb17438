/*
 * Searches memberships by text, a start-date range, customer id, paging and membership sort order
 * at its customer endpoint. The constructor fills one request with all six values up front, and
 * getRequestObject returns it unchanged.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.scheduler.MembershipSortInfo;
import solutions.lunalabs.hermes.transport.customer.MembershipDtoRequest;
import solutions.lunalabs.hermes.transport.customer.MembershipDtoResponse;

public class SearchMemberships extends AbstractSyncer<MembershipDtoRequest, MembershipDtoResponse> {

  /**
   * Filled once in the constructor; every getRequestObject call returns this same instance instead
   * of a copy.
   */
  private final MembershipDtoRequest request = new MembershipDtoRequest();

  public SearchMemberships(String searchString, Long startDateFrom, Long startDateTo, String customerId, PageInfo pageInfo, MembershipSortInfo sortInfo) {
    request.setSearchString(searchString);
    request.setStartDateFrom(startDateFrom);
    request.setStartDateTo(startDateTo);
    request.setCustomerId(customerId);
    request.setPageInfo(pageInfo);
    request.setSortInfo(sortInfo);
  }

  @Override
  protected String getUrlExtension() {
    return "customer/search_membershipS";
  }

  @Override
  protected MembershipDtoRequest getRequestObject() {
    return request;
  }
}
