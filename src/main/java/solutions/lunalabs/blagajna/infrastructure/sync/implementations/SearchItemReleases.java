/*
 * Searches item releases by text, warehouse, release status, a date range and paging at
 * "stock/search_item_releases". The constructor stores the six criteria, and getRequestObject
 * copies them into a new request each time.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.ItemReleaseStatus;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.stock.ItemReleaseDtoRequest;
import solutions.lunalabs.hermes.transport.stock.ItemReleaseDtoResponse;

public class SearchItemReleases extends AbstractSyncer<ItemReleaseDtoRequest, ItemReleaseDtoResponse> {

  private String search;
  private UUID warehouseId;
  private ItemReleaseStatus status;
  private Long dateFrom;
  private Long dateTo;
  private PageInfo pageInfo;

  public SearchItemReleases(String search, UUID warehouseId, ItemReleaseStatus status, Long dateFrom, Long dateTo, PageInfo pageInfo) {
    this.search = search;
    this.warehouseId = warehouseId;
    this.status = status;
    this.dateFrom = dateFrom;
    this.dateTo = dateTo;
    this.pageInfo = pageInfo;
  }

  @Override
  protected String getUrlExtension() {
    return "stock/search_item_releases";
  }

  @Override
  protected ItemReleaseDtoRequest getRequestObject() {
    // A fresh request per call, with dateFrom and dateTo sent as dateStart and dateEnd; null
    // criteria are copied through unchanged.
    ItemReleaseDtoRequest req = new ItemReleaseDtoRequest();
    req.setSearchString(search);
    req.setWarehouseId(warehouseId);
    req.setStatus(status);
    req.setDateStart(dateFrom);
    req.setDateEnd(dateTo);
    req.setPageInfo(pageInfo);
    return req;
  }
}
