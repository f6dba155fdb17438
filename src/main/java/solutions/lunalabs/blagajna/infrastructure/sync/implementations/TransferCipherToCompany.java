/*
 * Transfers a warehouse item company cipher to a company by posting three identifiers to
 * stock/transfer_cipher_to_company. The values are kept from construction and copied into a new
 * WarehouseItemDtoRequest on each call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoRequest;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoResponse;

public class TransferCipherToCompany extends AbstractSyncer<WarehouseItemDtoRequest, WarehouseItemDtoResponse> {

    private String whItemCompanyCipherId;
    private String companyId;
    private String companyType;

    public TransferCipherToCompany(String whItemCompanyCipherId, String companyId, String companyType) {
        this.whItemCompanyCipherId = whItemCompanyCipherId;
        this.companyId = companyId;
        this.companyType = companyType;
    }

    @Override
    protected String getUrlExtension() {
        return "stock/transfer_cipher_to_company";
    }

    @Override
    protected WarehouseItemDtoRequest getRequestObject() {
        WarehouseItemDtoRequest req = new WarehouseItemDtoRequest();
        // The cipher id travels in the request's guid field, next to the target company id and its
        // type string.
        req.setGuid(this.whItemCompanyCipherId);
        req.setCompanyId(this.companyId);
        req.setCompanyType(this.companyType);
        return req;
    }
}
