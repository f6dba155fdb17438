/*
 * Sends a list of warehouse-item cipher imports to stock/import_ciphers_for_wh_items as an
 * AbstractSyncer, with a WarehouseItemDtoRequest body and a WarehouseItemDtoResponse result.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.imports.WhItemCipherImport;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoRequest;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoResponse;

public class ImportCiphersForWhItems extends AbstractSyncer<WarehouseItemDtoRequest, WarehouseItemDtoResponse> {

    private List<WhItemCipherImport> whItemCipherImports;

    public ImportCiphersForWhItems(List<WhItemCipherImport> whItemCipherImports) {
        this.whItemCipherImports = whItemCipherImports;
    }

    @Override
    protected String getUrlExtension() {
        return "stock/import_ciphers_for_wh_items";
    }

    @Override
    protected WarehouseItemDtoRequest getRequestObject() {
        // Each call builds a new request from the list reference kept since construction. Nothing
        // is copied here, so the list's contents at call time are what reach the setter.
        WarehouseItemDtoRequest req = new WarehouseItemDtoRequest();
        req.setWhItemCipherImports(this.whItemCipherImports);

        return req;
    }
}
