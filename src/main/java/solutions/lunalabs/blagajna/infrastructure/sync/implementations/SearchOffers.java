/*
 * Searches offers by text, a request filter, paging, optional offer statuses and an optional sort
 * order at "offer/search_offers". The constructor stores the criteria. Sort info is set separately
 * through setSortInfo. getRequestObject builds a new request from whatever the fields hold at the
 * time it is called.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.OfferStatus;
import solutions.lunalabs.hermes.model.RequestFilter;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.offer.OfferSortInfo;
import solutions.lunalabs.hermes.transport.offer.OfferDtoRequest;
import solutions.lunalabs.hermes.transport.offer.OfferDtoResponse;

public class SearchOffers extends AbstractSyncer<OfferDtoRequest, OfferDtoResponse> {

  private String searchString;
  private OfferStatus[] offerStatusFilters;
  private RequestFilter requestFilter;
  private PageInfo pageInfo;
  private OfferSortInfo sortInfo;

  /**
   * Varargs statuses: calling with no statuses stores an empty array, while an explicit null
   * stores null; either value is passed to the request as it is.
   */
  public SearchOffers(String searchString, RequestFilter requestFilter, PageInfo pageInfo, OfferStatus... offerStatusFilters) {
    this.searchString = searchString;
    this.requestFilter = requestFilter;
    this.offerStatusFilters = offerStatusFilters;
    this.pageInfo = pageInfo;
  }

  /**
   * Since the request is built in getRequestObject, a sort set here applies to every request built
   * afterwards; without it the sort stays null.
   */
  public void setSortInfo(OfferSortInfo offerSortInfo) {
    this.sortInfo = offerSortInfo;
  }

  @Override
  protected String getUrlExtension() {
    return "offer/search_offers";
  }

  @Override
  protected OfferDtoRequest getRequestObject() {
    OfferDtoRequest offerRequest = new OfferDtoRequest();
    offerRequest.setSearchString(searchString);
    offerRequest.setOfferStatusFilters(offerStatusFilters);
    offerRequest.setRequestFilter(requestFilter);
    offerRequest.setPageInfo(pageInfo);
    offerRequest.setSortInfo(sortInfo);
    return offerRequest;
  }
}
