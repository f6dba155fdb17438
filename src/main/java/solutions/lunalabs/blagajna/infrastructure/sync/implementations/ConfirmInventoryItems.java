/*
 * Sends an inventory id and a list of inventory items inside an InventoryDtoRequest to the
 * confirm_inventory_items path, typed to return InventoryDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.stock.simpledto.InventoryItemSimpleDto;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoRequest;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoResponse;

public class ConfirmInventoryItems extends AbstractSyncer<InventoryDtoRequest, InventoryDtoResponse> {
    /**
     * Although named an id, this value is what setGuid receives on the request.
     */
    private String inventoryId;
    private List<InventoryItemSimpleDto> inventoryItems;

    public ConfirmInventoryItems(String inventoryId, List<InventoryItemSimpleDto> inventoryItems) {
        this.inventoryId = inventoryId;
        this.inventoryItems = inventoryItems;
    }

    @Override
    protected String getUrlExtension() {
        return "inventory/confirm_inventory_items";
    }

    @Override
    protected InventoryDtoRequest getRequestObject() {
        // A new request is built on each call, with the inventory id as its guid and the item list
        // set as given, including a null or empty list.
        InventoryDtoRequest req = new InventoryDtoRequest();
        req.setGuid(inventoryId);
        req.setInventoryItems(inventoryItems);
        return req;
    }
}
