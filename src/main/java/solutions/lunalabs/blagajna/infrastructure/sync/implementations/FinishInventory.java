/*
 * Builds a request that finishes an inventory, sending its ID together with a list of inventory
 * items.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.stock.simpledto.InventoryItemSimpleDto;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoRequest;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoResponse;

public class FinishInventory extends AbstractSyncer<InventoryDtoRequest, InventoryDtoResponse> {

    /**
     * Sent as the request's guid field.
     */
    private String inventoryId;
    private List<InventoryItemSimpleDto> inventoryItems;

    public FinishInventory(String inventoryId, List<InventoryItemSimpleDto> inventoryItems) {
        this.inventoryId = inventoryId;
        this.inventoryItems = inventoryItems;
    }

    @Override
    protected String getUrlExtension() {
        return "inventory/finish_inventory";
    }

    @Override
    protected InventoryDtoRequest getRequestObject() {
        InventoryDtoRequest req = new InventoryDtoRequest();
        req.setGuid(inventoryId);
        // The list goes into the request as given, with no copying or filtering here; EndInventory
        // sends only the guid with the same request type.
        req.setInventoryItems(inventoryItems);
        return req;
    }

}
