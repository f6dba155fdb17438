/*
 * Sends one warehouse item to the stock/update_warehouse_item endpoint through the AbstractSyncer
 * base. The item from the constructor is wrapped in a new WarehouseItemDtoRequest each time the
 * body is needed.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoRequest;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoResponse;

public class UpdateWarehouseItem extends AbstractSyncer<WarehouseItemDtoRequest, WarehouseItemDtoResponse> {

    private WarehouseItemDto warehouseItem;

    public UpdateWarehouseItem(WarehouseItemDto warehouseItem) {
        this.warehouseItem = warehouseItem;
    }

    @Override
    protected String getUrlExtension() {
        return "stock/update_warehouse_item";
    }

    @Override
    protected WarehouseItemDtoRequest getRequestObject() {
        WarehouseItemDtoRequest req = new WarehouseItemDtoRequest();
        req.setWarehouseItem(warehouseItem);

        return req;
    }
}
