/*
 * Requests one virtual warehouse by its guid. The class names the virtual_warehouse endpoint path
 * and wraps the guid given to the constructor in a request object.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.stock.VirtualWarehouseDtoRequest;
import solutions.lunalabs.hermes.transport.stock.VirtualWarehouseDtoResponse;

public class GetVirtualWarehouse extends AbstractSyncer<VirtualWarehouseDtoRequest, VirtualWarehouseDtoResponse> {

    private String guid;

    public GetVirtualWarehouse(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "virtual_warehouse/get_virtual_warehouse";
    }

    @Override
    protected VirtualWarehouseDtoRequest getRequestObject() {
        // A new request is built on each call, so one instance can produce it repeatedly with the
        // same stored guid.
        VirtualWarehouseDtoRequest req = new VirtualWarehouseDtoRequest();
        req.setGuid(guid);

        return req;
    }
}
