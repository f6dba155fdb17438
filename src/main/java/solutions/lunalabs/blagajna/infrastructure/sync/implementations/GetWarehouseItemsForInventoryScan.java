/*
 * Asks the inventory endpoint for the warehouse items an inventory scan works on, sending both a
 * guid and a cipher value captured at construction.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoRequest;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoResponse;

public class GetWarehouseItemsForInventoryScan extends AbstractSyncer<InventoryDtoRequest, InventoryDtoResponse> {
    /**
     * Neither field is final, but nothing in this class changes them after the constructor.
     */
    private String guid;
    /**
     * Passed through as the request's cipher with no checks or changes.
     */
    private String cipher;

    public GetWarehouseItemsForInventoryScan(String guid, String cipher) {
        this.guid = guid;
        this.cipher = cipher;
    }

    @Override
    protected String getUrlExtension() {
        return "inventory/get_wh_items_for_inventory_scan";
    }

    @Override
    protected InventoryDtoRequest getRequestObject() {
        InventoryDtoRequest req = new InventoryDtoRequest();
        req.setGuid(guid);
        req.setCipher(cipher);
        return req;
    }
}
