/*
 * Starts an inventory by posting its guid to inventory/start_inventory, and the guid is the only
 * request field set.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoRequest;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoResponse;

public class StartInventory extends AbstractSyncer<InventoryDtoRequest, InventoryDtoResponse> {

    private String guid;

    public StartInventory(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "inventory/start_inventory";
    }

    @Override
    protected InventoryDtoRequest getRequestObject() {
        // A new request is built on every call from the guid stored at construction.
        InventoryDtoRequest req = new InventoryDtoRequest();
        req.setGuid(this.guid);
        return req;
    }
}
