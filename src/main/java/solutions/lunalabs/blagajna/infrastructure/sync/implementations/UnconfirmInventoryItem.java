/*
 * Sends a GET request that undoes the confirmation of one inventory item, named by the id in the
 * path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoResponse;

public class UnconfirmInventoryItem extends GetSyncer<InventoryDtoResponse> {

    private final String inventoryItemId;

    public UnconfirmInventoryItem(String inventoryItemId) {
        this.inventoryItemId = inventoryItemId;
    }

    @Override
    protected String getUrlExtension() {
        // "i7" gives inventory/unconfirm_inventory_item/i7, and the id is not null-checked.
        return "inventory/unconfirm_inventory_item/" + inventoryItemId;
    }
}
