/*
 * Sends one warehouse-item company cipher to the stock/update_wh_item_company_cipher endpoint
 * through the AbstractSyncer base. It reuses the WarehouseItemDtoRequest and response types used
 * for warehouse items, filling only the cipher field of a new request on each call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.stock.WhItemCompanyCipherDto;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoRequest;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoResponse;

public class UpdateWhItemCompanyCipher extends AbstractSyncer<WarehouseItemDtoRequest, WarehouseItemDtoResponse> {

    private WhItemCompanyCipherDto cipher;

    public UpdateWhItemCompanyCipher(WhItemCompanyCipherDto cipher) {
        this.cipher = cipher;
    }

    @Override
    protected String getUrlExtension() {
        return "stock/update_wh_item_company_cipher";
    }

    @Override
    protected WarehouseItemDtoRequest getRequestObject() {
        WarehouseItemDtoRequest req = new WarehouseItemDtoRequest();
        req.setWhItemCompanyCipherDto(cipher);

        return req;
    }
}
