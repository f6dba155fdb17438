/*
 * Searches subscription movements by text, page and sort order. getRequestObject copies the stored
 * values into a new SubscriptionDtoRequest paired with the customer/search_subscription_movements
 * path. SearchSubscriptions uses the same request type but fills its general sort and filter
 * fields instead.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.SubscriptionMoveSortInfo;
import solutions.lunalabs.hermes.transport.customer.SubscriptionDtoRequest;
import solutions.lunalabs.hermes.transport.customer.SubscriptionDtoResponse;

public class SearchSubscriptionMovements extends AbstractSyncer<SubscriptionDtoRequest, SubscriptionDtoResponse> {

    private String search;
    private PageInfo pageInfo;
    private SubscriptionMoveSortInfo sortInfo;

    public SearchSubscriptionMovements(String search, PageInfo pageInfo, SubscriptionMoveSortInfo sortInfo) {
        this.search = search;
        this.pageInfo = pageInfo;
        this.sortInfo = sortInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/search_subscription_movements";
    }

    @Override
    protected SubscriptionDtoRequest getRequestObject() {
        var req = new SubscriptionDtoRequest();
        req.setSearchString(search);
        req.setPageInfo(pageInfo);
        req.setMoveSortInfo(sortInfo);
        return req;
    }
}
