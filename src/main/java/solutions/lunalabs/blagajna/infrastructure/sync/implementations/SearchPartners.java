/*
 * Searches CRM partners at "crm/search_partners". Text, paging and sorting are packed into a
 * PartnerSearchDto, and the custom field filters go into a RequestFilter. The constructor builds
 * the whole request once, and getRequestObject returns that instance.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.RequestFilter;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.crm.PartnerSortingInfo;
import solutions.lunalabs.hermes.transport.crm.CrmDtoRequest;
import solutions.lunalabs.hermes.transport.crm.CrmDtoResponse;
import solutions.lunalabs.hermes.transport.crm.PartnerSearchDto;

public class SearchPartners extends AbstractSyncer<CrmDtoRequest, CrmDtoResponse> {

  private final CrmDtoRequest req;

  public SearchPartners(String searchString, PageInfo pageInfo, List<CustomFieldDto> customFilters, PartnerSortingInfo sortingInfo) {
    // A new RequestFilter carries only the custom filters; a null or empty list is set as given,
    // and the request always gets a filter object.
    RequestFilter rf = new RequestFilter();
    rf.setCustomFilters(customFilters);

    req = new CrmDtoRequest();
    req.setPartnerSearchDtoRequest(new PartnerSearchDto(searchString, pageInfo, sortingInfo));
    req.setRequestFilter(rf);
  }

  @Override
  protected String getUrlExtension() {
    return "crm/search_partners";
  }

  @Override
  protected CrmDtoRequest getRequestObject() {
    return req;
  }
}
