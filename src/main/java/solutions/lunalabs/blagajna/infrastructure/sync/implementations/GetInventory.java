/*
 * Fetches one inventory by guid using a request body rather than a path parameter.
 * getRequestObject creates a new InventoryDtoRequest on every call, carrying only the guid.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoRequest;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoResponse;

public class GetInventory extends AbstractSyncer<InventoryDtoRequest, InventoryDtoResponse> {
    
    private final String guid;
    
    public GetInventory(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "inventory/get_inventory";
    }

    @Override
    protected InventoryDtoRequest getRequestObject() {
        var req = new InventoryDtoRequest();
        // Only the guid is set here; the search, status and paging fields that GetInventoryItems
        // fills are left at their defaults.
        req.setGuid(guid);
        
        return req;
    }
}
