/*
 * Updates one inventory record through AbstractSyncer under the "inventory/update_inventory" path
 * extension, wrapping the inventory from the constructor into a new request. Unlike several
 * sibling syncers, it does not override getResponseType.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.stock.InventoryDto;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoRequest;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoResponse;

public class UpdateInventory extends AbstractSyncer<InventoryDtoRequest, InventoryDtoResponse> {
    private InventoryDto inventory;

    public UpdateInventory(InventoryDto inventory) {
        this.inventory = inventory;
    }

    @Override
    protected String getUrlExtension() {
        return "inventory/update_inventory";
    }

    @Override
    protected InventoryDtoRequest getRequestObject() {
        InventoryDtoRequest req = new InventoryDtoRequest();
        req.setInventory(inventory);
        return req;
    }
}
