/*
 * Imports warehouse items into one warehouse by posting a WarehouseItemDtoRequest to
 * stock/import_warehouse_items. The item list and warehouse id are fixed at construction and
 * copied into a new request each time getRequestObject runs.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.imports.WhItemImport;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoRequest;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoResponse;

public class ImportWarehouseItem extends AbstractSyncer<WarehouseItemDtoRequest, WarehouseItemDtoResponse> {

    private List<WhItemImport> whItemImports;
    private String warehouseId;

    public ImportWarehouseItem(List<WhItemImport> whItemImports, String wareHouseId) {
        this.whItemImports = whItemImports;
        this.warehouseId = wareHouseId;
    }

    @Override
    protected String getUrlExtension() {
        return "stock/import_warehouse_items";
    }

    @Override
    protected WarehouseItemDtoRequest getRequestObject() {
        // Both values go into one request, so the item list and its target warehouse are always
        // sent together.
        WarehouseItemDtoRequest req = new WarehouseItemDtoRequest();
        req.setWhItemImports(this.whItemImports);
        req.setWarehouseId(this.warehouseId);

        return req;
    }
}
