/*
 * Requests a filtered, paged list of items for one inventory. The four constructor values are held
 * until getRequestObject copies all of them into a new InventoryDtoRequest, which is the same
 * request type GetInventory uses.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.InventoryItemStatus;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoRequest;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoResponse;

public class GetInventoryItems extends AbstractSyncer<InventoryDtoRequest, InventoryDtoResponse> {

    private final String guid;
    /**
     * Unlike guid, the search, status and paging fields are not final, though nothing in the class
     * reassigns them.
     */
    private String searchString;
    private InventoryItemStatus status;
    private PageInfo pageInfo;

    public GetInventoryItems(String guid, String searchString, InventoryItemStatus status, 
            PageInfo pageInfo) {
        this.guid = guid;
        this.searchString = searchString;
        this.status = status;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "inventory/get_inventory_items";
    }

    @Override
    protected InventoryDtoRequest getRequestObject() {
        var req = new InventoryDtoRequest();
        req.setGuid(guid);
        req.setSearchString(searchString);
        req.setInventoryItemStatus(status);
        // The PageInfo reference is passed through as given, so the caller's page size and offset
        // decide which slice is returned.
        req.setPageInfo(pageInfo);

        return req;
    }

}
