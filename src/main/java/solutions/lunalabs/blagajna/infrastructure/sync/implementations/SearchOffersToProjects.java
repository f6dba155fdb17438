/*
 * Searches offer-to-project links by text, customer, company, a date range and paging at
 * "offer_to_project/search_offers_to_projects". Criteria are stored at construction and copied
 * into a fresh request each time one is asked for.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.offer.OfferToProjectDtoRequest;
import solutions.lunalabs.hermes.transport.offer.OfferToProjectDtoResponse;

public class SearchOffersToProjects extends AbstractSyncer<OfferToProjectDtoRequest, OfferToProjectDtoResponse> {

  private String searchString;
  private String customerId;
  private String companyId;
  private Long dateFrom;
  private Long dateTo;
  private PageInfo pageInfo;

  public SearchOffersToProjects(String searchString, String customerId, String companyId, Long dateFrom, Long dateTo, PageInfo pageInfo) {
    this.searchString = searchString;
    this.customerId = customerId;
    this.companyId = companyId;
    this.dateFrom = dateFrom;
    this.dateTo = dateTo;
    this.pageInfo = pageInfo;
  }

  @Override
  protected String getUrlExtension() {
    return "offer_to_project/search_offers_to_projects";
  }

  @Override
  protected OfferToProjectDtoRequest getRequestObject() {
    OfferToProjectDtoRequest offerRequest = new OfferToProjectDtoRequest();
    offerRequest.setSearchString(searchString);
    // customerId is sent as the physical customer id and companyId as the company customer id, so
    // the two constructor arguments must not be swapped.
    offerRequest.setPhysicalCustomerId(customerId);
    offerRequest.setCompanyCustomerId(companyId);
    offerRequest.setDateFrom(dateFrom);
    offerRequest.setDateTo(dateTo);
    offerRequest.setPageInfo(pageInfo);
    return offerRequest;
  }
}
