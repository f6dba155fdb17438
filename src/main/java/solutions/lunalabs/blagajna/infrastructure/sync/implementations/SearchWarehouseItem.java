/*
 * Builds a warehouse-item search request for stock/search_warehouse_item by holding filter values
 * in fields and copying them into a new WarehouseItemDtoRequest each time getRequestObject runs.
 * One constructor sets a text search with a minimum-stock flag. The other scopes the search to a
 * work sub-order, a virtual warehouse and a warehouse. includeWarehouseItems can add an id list
 * before the request is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoRequest;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoResponse;

public class SearchWarehouseItem extends AbstractSyncer<WarehouseItemDtoRequest, WarehouseItemDtoResponse> {
    /**
     * Fields the chosen constructor did not set stay null and go into the request as null; for
     * example, the first constructor leaves all three id fields null.
     */
    private String workSubOrderId;
    private String virtualWarehouseId;

    private String warehouseId;

    private List<String> warehouseItemIds;
    private String searchString;
    private Boolean hasMinStock;

    private PageInfo pageInfo;

    public SearchWarehouseItem(String searchString, Boolean hasMinStock, PageInfo pageInfo) {
        this.searchString = searchString;
        this.hasMinStock = hasMinStock;
        this.pageInfo = pageInfo;
    }

    public SearchWarehouseItem(String workSubOrderId, String virtualWarehouseId, String warehouseId, String searchString, PageInfo pageInfo) {
        this.workSubOrderId = workSubOrderId;
        this.virtualWarehouseId = virtualWarehouseId;
        this.warehouseId = warehouseId;
        this.searchString = searchString;
        this.pageInfo = pageInfo;
    }

    /**
     * Stores the list reference as given. It only takes effect if called before getRequestObject,
     * because each call reads the current field value.
     */
    public void includeWarehouseItems(List<String> warehouseItemIds) {
        this.warehouseItemIds = warehouseItemIds;
    }

    @Override
    protected String getUrlExtension() {
        return "stock/search_warehouse_item";
    }

    @Override
    protected WarehouseItemDtoRequest getRequestObject() {
        WarehouseItemDtoRequest req = new WarehouseItemDtoRequest();
        req.setWorkSubOrderId(workSubOrderId);
        req.setVirtualWarehouseId(virtualWarehouseId);
        req.setWarehouseId(warehouseId);
        req.setIncludeWarehouseItemIds(warehouseItemIds);
        req.setPageInfo(pageInfo);
        req.setSearchString(searchString);
        req.setHasMinStock(hasMinStock);
        return req;
    }
}
