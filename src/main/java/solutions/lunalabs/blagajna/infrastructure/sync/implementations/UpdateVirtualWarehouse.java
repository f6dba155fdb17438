/*
 * Sends one virtual warehouse to the virtual_warehouse/update_virtual_warehouse endpoint through
 * the AbstractSyncer base. The warehouse from the constructor is placed into a fresh request
 * whenever the body is needed.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.stock.VirtualWarehouseDto;
import solutions.lunalabs.hermes.transport.stock.VirtualWarehouseDtoRequest;
import solutions.lunalabs.hermes.transport.stock.VirtualWarehouseDtoResponse;

public class UpdateVirtualWarehouse extends AbstractSyncer<VirtualWarehouseDtoRequest, VirtualWarehouseDtoResponse> {

    private VirtualWarehouseDto virtualWarehouse;

    public UpdateVirtualWarehouse(VirtualWarehouseDto virtualWarehouse) {
        this.virtualWarehouse = virtualWarehouse;
    }

    @Override
    protected String getUrlExtension() {
        return "virtual_warehouse/update_virtual_warehouse";
    }

    @Override
    protected VirtualWarehouseDtoRequest getRequestObject() {
        VirtualWarehouseDtoRequest req = new VirtualWarehouseDtoRequest();
        // The warehouse goes into the request's update slot, setUpdateVirtualWarehouse, rather
        // than a generic setter.
        req.setUpdateVirtualWarehouse(virtualWarehouse);

        return req;
    }
}
