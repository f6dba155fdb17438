/*
 * Searches item deliveries by text, warehouse, a date range and paging at
 * "stock/search_item_deliveries". Criteria are stored by the constructor and copied into a fresh
 * request on each getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.stock.ItemDeliveryDtoRequest;
import solutions.lunalabs.hermes.transport.stock.ItemDeliveryDtoResponse;

public class SearchItemDeliveries extends AbstractSyncer<ItemDeliveryDtoRequest, ItemDeliveryDtoResponse> {

  private String search;
  private UUID warehouseId;
  private Long dateFrom;
  private Long dateTo;
  private PageInfo pageInfo;

  public SearchItemDeliveries(String search, UUID warehouseId, Long dateFrom, Long dateTo, PageInfo pageInfo) {
    this.search = search;
    this.warehouseId = warehouseId;
    this.dateFrom = dateFrom;
    this.dateTo = dateTo;
    this.pageInfo = pageInfo;
  }

  @Override
  protected String getUrlExtension() {
    return "stock/search_item_deliveries";
  }

  @Override
  protected ItemDeliveryDtoRequest getRequestObject() {
    ItemDeliveryDtoRequest req = new ItemDeliveryDtoRequest();
    req.setSearchString(search);
    req.setWarehouseId(warehouseId);
    // The constructor's dateFrom and dateTo map to the request's dateStart and dateEnd; the names
    // differ, but the values are passed unchanged.
    req.setDateStart(dateFrom);
    req.setDateEnd(dateTo);
    req.setPageInfo(pageInfo);
    return req;
  }
}
