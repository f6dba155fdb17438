/*
 * Links a warehouse item to a company by posting a WarehouseItemDtoRequest to
 * stock/link_warehouse_item_with_company. Four strings captured at construction are copied into a
 * new request on each getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoRequest;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoResponse;

public class LinkWhItemWithCompany extends AbstractSyncer<WarehouseItemDtoRequest, WarehouseItemDtoResponse> {

    private String cipher;
    private String whItemId;
    private String companyId;
    private String companyType;

    public LinkWhItemWithCompany(String cipher, String whItemId, String companyId, String companyType) {
        this.cipher = cipher;
        this.whItemId = whItemId;
        this.companyId = companyId;
        this.companyType = companyType;
    }

    @Override
    protected String getUrlExtension() {
        return "stock/link_warehouse_item_with_company";
    }

    @Override
    protected WarehouseItemDtoRequest getRequestObject() {
        // The item id is sent as the request's guid, next to the cipher, company id and company
        // type. All four are strings, so only the constructor's argument order (cipher, whItemId,
        // companyId, companyType) keeps them apart.
        WarehouseItemDtoRequest req = new WarehouseItemDtoRequest();
        req.setCipher(this.cipher);
        req.setGuid(this.whItemId);
        req.setCompanyId(companyId);
        req.setCompanyType(companyType);

        return req;
    }
}
