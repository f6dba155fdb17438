/*
 * Searches subscription contracts by text, subscription type, customer and date range, one page at
 * a time. getRequestObject copies the stored constructor values into a new
 * SubscriptionContractDtoRequest for the customer/search_subscription_contracts path. The contract
 * movements search uses the same request type but fills different fields.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.customer.SubscriptionContractDtoRequest;
import solutions.lunalabs.hermes.transport.customer.SubscriptionContractDtoResponse;

public class SearchSubscriptionContracts extends AbstractSyncer<SubscriptionContractDtoRequest, SubscriptionContractDtoResponse> {

    private String search;
    private String subscriptionType;
    private UUID customerId;
    private Long dateFrom;
    private Long dateTo;
    private PageInfo pageInfo;

    /**
     * subscriptionType is a free String and dateFrom and dateTo are Long values. None of them is
     * checked or ordered here, and nulls pass straight through to the request.
     */
    public SearchSubscriptionContracts(String search, String subscriptionType, UUID customerId, Long dateFrom, Long dateTo, PageInfo pageInfo) {
        this.search = search;
        this.subscriptionType = subscriptionType;
        this.customerId = customerId;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/search_subscription_contracts";
    }

    @Override
    protected SubscriptionContractDtoRequest getRequestObject() {
        // A fresh request per call keeps each search independent of earlier ones.
        var req = new SubscriptionContractDtoRequest();
        req.setSearchString(search);
        req.setSubscriptionType(subscriptionType);
        req.setCustomerId(customerId);
        req.setDateFrom(dateFrom);
        req.setDateTo(dateTo);
        req.setPageInfo(pageInfo);
        return req;
    }
}
