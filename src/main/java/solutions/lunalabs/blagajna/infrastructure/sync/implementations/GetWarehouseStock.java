/*
 * Requests a page of a warehouse's stock list. Lombok's AllArgsConstructor generates a constructor
 * that takes the six fields in declaration order, and getRequestObject copies each one unchanged
 * into the request. The in-stock and out-of-stock filters, search text, paging and sorting are
 * therefore all fixed for the life of an instance.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import lombok.AllArgsConstructor;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.stock.StockSortInfo;
import solutions.lunalabs.hermes.transport.stock.WarehouseStockDtoRequest;
import solutions.lunalabs.hermes.transport.stock.WarehouseStockDtoResponse;

/**
 * The constructor follows field order, so reordering these fields changes the parameter order that
 * every caller must use.
 */
@AllArgsConstructor
public class GetWarehouseStock extends AbstractSyncer<WarehouseStockDtoRequest, WarehouseStockDtoResponse> {
    private final UUID uuid;
    private final boolean includeInStock;
    private final boolean includeOutOfStock;
    private final String searchString;
    private final PageInfo pageInfo;
    private final StockSortInfo sortInfo;

    @Override
    protected String getUrlExtension() {
        return "warehouse/get_warehouse_stock";
    }

    @Override
    protected WarehouseStockDtoRequest getRequestObject() {
        WarehouseStockDtoRequest req = new WarehouseStockDtoRequest();
        req.setWarehouseId(uuid);
        req.setIncludeInStock(includeInStock);
        req.setIncludeOutOfStock(includeOutOfStock);
        req.setSearchString(searchString);
        req.setPageInfo(pageInfo);
        req.setSortInfo(sortInfo);
        return req;
    }
}
