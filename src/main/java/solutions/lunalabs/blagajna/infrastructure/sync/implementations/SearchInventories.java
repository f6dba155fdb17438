/*
 * Searches inventories by text, inventory status, a date range and paging at
 * "inventory/search_inventories". The constructor only stores the five criteria in final fields.
 * The request object is assembled from them each time it is asked for.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.InventoryStatus;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoRequest;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoResponse;

public class SearchInventories extends AbstractSyncer<InventoryDtoRequest, InventoryDtoResponse> {

  private final String search;
  private final InventoryStatus status;
  private final Long dateFrom;
  private final Long dateTo;
  private final PageInfo pageInfo;

  public SearchInventories(String search, InventoryStatus status, Long dateFrom, Long dateTo, PageInfo pageInfo) {
    this.search = search;
    this.status = status;
    this.dateFrom = dateFrom;
    this.dateTo = dateTo;
    this.pageInfo = pageInfo;
  }

  @Override
  protected String getUrlExtension() {
    return "inventory/search_inventories";
  }

  @Override
  protected InventoryDtoRequest getRequestObject() {
    // Built anew on every call from the final fields, so repeated calls give separate but equal
    // requests; the boxed Long dates and the status may be null and are passed through as they
    // are.
    InventoryDtoRequest req = new InventoryDtoRequest();
    req.setSearchString(search);
    req.setStatus(status);
    req.setDateFrom(dateFrom);
    req.setDateTo(dateTo);
    req.setPageInfo(pageInfo);
    return req;
  }
}
