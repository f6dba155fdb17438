/*
 * Builds the GET path for the scans of a single inventory item. The item id is carried in the URL
 * and not in a request body.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoResponse;

public class GetInventoryItemScans extends GetSyncer<InventoryDtoResponse> {

    private final String inventoryItemId;
    
    public GetInventoryItemScans(String inventoryItemId) {
        this.inventoryItemId = inventoryItemId;
    }
    
    @Override
    protected String getUrlExtension() {
        // String concatenation turns a null inventoryItemId into the literal segment "null".
        return "inventory/get_inventory_scans_for_inventory_item/" + inventoryItemId;
    }
}
