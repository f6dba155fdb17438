/*
 * Looks up warehouse items by cipher through stock/search_warehouse_items_by_cipher, optionally
 * limited to one supplier.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoRequest;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoResponse;

public class SearchWhItemsByCipher extends AbstractSyncer<WarehouseItemDtoRequest, WarehouseItemDtoResponse> {
    private String cipher;
    private String supplierId;

    public SearchWhItemsByCipher(String cipher, String supplierId) {
        this.cipher = cipher;
        this.supplierId = supplierId;
    }

    @Override
    protected String getUrlExtension() {
        return "stock/search_warehouse_items_by_cipher";
    }

    @Override
    protected WarehouseItemDtoRequest getRequestObject() {
        // Only the cipher and the supplier limit are set here. The supplierId field goes into
        // setLimitBySupplierId, and every other request property is left unset.
        WarehouseItemDtoRequest req = new WarehouseItemDtoRequest();
        req.setCipher(cipher);
        req.setLimitBySupplierId(supplierId);
        return req;
    }
}
