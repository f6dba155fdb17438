/*
 * Requests a single warehouse item from the stock endpoint, identified by the guid given at
 * construction, which becomes the request's guid field.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoRequest;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoResponse;

public class GetWarehouseItem extends AbstractSyncer<WarehouseItemDtoRequest, WarehouseItemDtoResponse> {
    private final String guid;

    public GetWarehouseItem(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "stock/get_warehouse_item";
    }

    @Override
    protected WarehouseItemDtoRequest getRequestObject() {
        // Each call builds a fresh request that holds only the guid, and no other request field is
        // set here.
        WarehouseItemDtoRequest req = new WarehouseItemDtoRequest();
        req.setGuid(guid);
        return req;
    }
}
