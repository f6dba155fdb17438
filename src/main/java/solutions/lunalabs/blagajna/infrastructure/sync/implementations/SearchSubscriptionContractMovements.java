/*
 * Searches subscription contract movements by text, page and sort order. The three values are held
 * from construction and copied by getRequestObject into a new SubscriptionContractDtoRequest,
 * which is paired with the customer/search_subscription_contract_movements path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractMoveSortInfo;
import solutions.lunalabs.hermes.transport.customer.SubscriptionContractDtoRequest;
import solutions.lunalabs.hermes.transport.customer.SubscriptionContractDtoResponse;

public class SearchSubscriptionContractMovements extends AbstractSyncer<SubscriptionContractDtoRequest, SubscriptionContractDtoResponse> {

    private String search;
    private PageInfo pageInfo;
    private SubscriptionContractMoveSortInfo sortInfo;

    public SearchSubscriptionContractMovements(String search, PageInfo pageInfo, SubscriptionContractMoveSortInfo sortInfo) {
        this.search = search;
        this.pageInfo = pageInfo;
        this.sortInfo = sortInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/search_subscription_contract_movements";
    }

    @Override
    protected SubscriptionContractDtoRequest getRequestObject() {
        var req = new SubscriptionContractDtoRequest();
        req.setSearchString(search);
        req.setPageInfo(pageInfo);
        req.setMoveSortInfo(sortInfo);
        return req;
    }
}
