/*
 * Searches business premises by text and page. The request object is filled once in the
 * constructor, and getRequestObject hands back that same object unchanged.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.base.BusinessPremiseDtoReq;
import solutions.lunalabs.hermes.transport.base.BusinessPremiseDtoRes;

public class SearchBusinessPremises extends AbstractSyncer<BusinessPremiseDtoReq, BusinessPremiseDtoRes> {

    /**
     * This single instance is returned on every call instead of a new one, so any change made to
     * it later stays in place for all following calls.
     */
    private final BusinessPremiseDtoReq req = new BusinessPremiseDtoReq();

    public SearchBusinessPremises(String searchString, PageInfo pageInfo) {
        this.req.setSearchString(searchString);
        this.req.setPageInfo(pageInfo);
    }

    @Override
    protected String getUrlExtension() {
        return "business_premises/search_business_premises";
    }

    @Override
    protected BusinessPremiseDtoReq getRequestObject() {
        return this.req;
    }

}
