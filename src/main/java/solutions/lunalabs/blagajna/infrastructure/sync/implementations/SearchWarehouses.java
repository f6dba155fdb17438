/*
 * Builds a warehouse search request for warehouse/search_warehouses from a search string, two
 * active-state flags and page info fixed at construction, plus an optional warehouse-user filter.
 * A fresh WarehouseDtoRequest is assembled from the fields on every getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.stock.WarehouseDtoRequest;
import solutions.lunalabs.hermes.transport.stock.WarehouseDtoResponse;

public class SearchWarehouses extends AbstractSyncer<WarehouseDtoRequest, WarehouseDtoResponse> {
    private final String search;
    private final PageInfo pageInfo;
    private final Boolean filterActive;
    private final Boolean onlyActive;
    /**
     * Not final and not set by the constructor, so it is null in the request unless
     * setFilterByWarehouseUser is called before the request is built.
     */
    private Boolean filterByWarehouseUser;

    public SearchWarehouses(String search, Boolean filterActive, PageInfo pageInfo, Boolean onlyActive) {
        this.search = search;
        this.filterActive = filterActive;
        this.pageInfo = pageInfo;
        this.onlyActive = onlyActive;
    }

    public void setFilterByWarehouseUser(Boolean filterByWarehouseUser) {
        this.filterByWarehouseUser = filterByWarehouseUser;
    }

    @Override
    protected String getUrlExtension() {
        return "warehouse/search_warehouses";
    }

    @Override
    protected WarehouseDtoRequest getRequestObject() {
        WarehouseDtoRequest req = new WarehouseDtoRequest();
        req.setSearchString(search);
        req.setFilterActive(filterActive);
        req.setPageInfo(pageInfo);
        req.setOnlyActive(onlyActive);
        req.setFilterByWarehouseUser(filterByWarehouseUser);
        return req;
    }
}
