/*
 * Searches company ciphers of warehouse items through stock/search_wh_item_company_ciphers,
 * filtering by text, company type and company id with paging. The four values are fixed in the
 * constructor and copied into a new WhItemCompanyCipherDtoRequest on each getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.stock.WhItemCompanyCipherDtoRequest;
import solutions.lunalabs.hermes.transport.stock.WhItemCompanyCipherDtoResponse;

public class SearchWhItemCompanyCiphers extends AbstractSyncer<WhItemCompanyCipherDtoRequest, WhItemCompanyCipherDtoResponse> {
    private String searchString;
    private String companyType;
    private String companyId;
    private PageInfo pageInfo;

    public SearchWhItemCompanyCiphers(String searchString, String companyType, String companyId, PageInfo pageInfo) {
        this.searchString = searchString;
        this.companyType = companyType;
        this.companyId = companyId;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "stock/search_wh_item_company_ciphers";
    }

    @Override
    protected WhItemCompanyCipherDtoRequest getRequestObject() {
        // A new request is built per call, so changing the returned request does not alter the
        // stored fields, though the PageInfo reference is shared with it.
        WhItemCompanyCipherDtoRequest cipherRequest = new WhItemCompanyCipherDtoRequest();
        cipherRequest.setSearchString(searchString);
        cipherRequest.setCompanyType(companyType);
        cipherRequest.setCompanyId(companyId);
        cipherRequest.setPageInfo(pageInfo);
        return cipherRequest;
    }

}
