/*
 * Searches virtual warehouses by text, page, active state and a filterByWsoId value through the
 * virtual_warehouse/search_virtual_warehouses path. All four values are final and set once in the
 * constructor. They are copied into a new VirtualWarehouseDtoRequest each time getRequestObject
 * runs.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.stock.VirtualWarehouseDtoRequest;
import solutions.lunalabs.hermes.transport.stock.VirtualWarehouseDtoResponse;

public class SearchVirtualWarehouses extends AbstractSyncer<VirtualWarehouseDtoRequest, VirtualWarehouseDtoResponse> {

    private final String search;
    private final PageInfo pageInfo;
    private final Boolean active;
    /**
     * Kept as a String and forwarded to setFilterByWsoId as is; null is forwarded like any other
     * value.
     */
    private final String filterByWsoId;

    /**
     * The argument order puts pageInfo before active, unlike SearchUser, which takes active first.
     */
    public SearchVirtualWarehouses(String search, PageInfo pageInfo, Boolean active, String filterByWsoId) {
        this.search = search;
        this.pageInfo = pageInfo;
        this.active = active;
        this.filterByWsoId = filterByWsoId;
    }

    @Override
    protected String getUrlExtension() {
        return "virtual_warehouse/search_virtual_warehouses";
    }

    @Override
    protected VirtualWarehouseDtoRequest getRequestObject() {
        var req = new VirtualWarehouseDtoRequest();
        req.setSearchString(search);
        req.setPageInfo(pageInfo);
        req.setActive(active);
        req.setFilterByWsoId(filterByWsoId);
        return req;
    }
}
