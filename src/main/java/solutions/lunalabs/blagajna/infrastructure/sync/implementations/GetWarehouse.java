/*
 * Requests one warehouse. The constructor's uuid is stored and copied into the request's guid
 * field, while the returned path names the warehouse endpoint.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.stock.WarehouseDtoRequest;
import solutions.lunalabs.hermes.transport.stock.WarehouseDtoResponse;

public class GetWarehouse extends AbstractSyncer<WarehouseDtoRequest, WarehouseDtoResponse> {

    private final String uuid;

    public GetWarehouse(String uuid) {
        this.uuid = uuid;
    }

    @Override
    protected String getUrlExtension() {
        return "warehouse/get_warhouse";
    }

    @Override
    protected WarehouseDtoRequest getRequestObject() {
        WarehouseDtoRequest req = new WarehouseDtoRequest();
        // The uuid string is sent unchanged as the guid field, and a null uuid leaves that field
        // null.
        req.setGuid(uuid);

        return req;
    }
}
