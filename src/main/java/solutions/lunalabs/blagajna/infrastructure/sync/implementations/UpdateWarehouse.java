/*
 * Sends one warehouse, given in its simple form, to the warehouse update endpoint through the
 * AbstractSyncer base. A new request wrapping that warehouse is built on each call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;
import solutions.lunalabs.hermes.transport.stock.WarehouseDtoRequest;
import solutions.lunalabs.hermes.transport.stock.WarehouseDtoResponse;

public class UpdateWarehouse extends AbstractSyncer<WarehouseDtoRequest, WarehouseDtoResponse> {

    private WarehouseSimpleDto warehouse;

    public UpdateWarehouse(WarehouseSimpleDto warehouse) {
        this.warehouse = warehouse;
    }

    @Override
    protected String getUrlExtension() {
        // This path must match the server route character for character.
        return "warehouse/update_warhouse";
    }

    @Override
    protected WarehouseDtoRequest getRequestObject() {
        WarehouseDtoRequest req = new WarehouseDtoRequest();
        req.setWarehouse(warehouse);

        return req;
    }
}
