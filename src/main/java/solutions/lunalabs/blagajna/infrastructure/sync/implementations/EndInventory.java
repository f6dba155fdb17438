/*
 * Builds a request that ends an inventory identified by guid.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoRequest;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoResponse;

public class EndInventory extends AbstractSyncer<InventoryDtoRequest, InventoryDtoResponse> {

    /**
     * Fixed at construction; it is the only value this request carries.
     */
    private String guid;

    public EndInventory(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "inventory/end_inventory";
    }

    @Override
    protected InventoryDtoRequest getRequestObject() {
        // Only the guid is set here, whereas FinishInventory also sends item lines with the same
        // request type.
        InventoryDtoRequest req = new InventoryDtoRequest();
        req.setGuid(guid);
        return req;
    }
}
