/*
 * Searches subscriptions with paging, sorting and several filters through the
 * customer/search_subscriptions path. Unlike most sibling searches, the SubscriptionDtoRequest is
 * created once with the instance and filled in the constructor. getRequestObject hands back that
 * same object.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.SubscriptionSortInfo;
import solutions.lunalabs.hermes.transport.customer.SubscriptionDtoRequest;
import solutions.lunalabs.hermes.transport.customer.SubscriptionDtoResponse;

public class SearchSubscriptions extends AbstractSyncer<SubscriptionDtoRequest, SubscriptionDtoResponse> {

    /**
     * Shared between the constructor and getRequestObject. Every call returns this one instance,
     * so changes made to a returned request show up in later requests.
     */
    private SubscriptionDtoRequest subscriptionDtoRequest = new SubscriptionDtoRequest();

    /**
     * Each argument is written to the request as given, nulls included. filterExpiredMaxDays and
     * filterExpiredMinDays are not checked against each other.
     */
    public SearchSubscriptions(String search, SubscriptionSortInfo sortInfo, PageInfo pageInfo, Boolean active, Boolean repeatedSameBuy,
                               Boolean repeatedBuy, String filterType, Long filterExpiredMaxDays, Long filterExpiredMinDays, Integer daysFromLastVisit) {
        subscriptionDtoRequest.setSearchString(search);
        subscriptionDtoRequest.setPageInfo(pageInfo);
        subscriptionDtoRequest.setSortInfo(sortInfo);
        subscriptionDtoRequest.setActive(active);
        this.subscriptionDtoRequest.setRepeatedSameBuy(repeatedSameBuy);
        this.subscriptionDtoRequest.setRepeatedBuy(repeatedBuy);
        subscriptionDtoRequest.setFilterType(filterType);
        subscriptionDtoRequest.setFilterExpiredMaxDays(filterExpiredMaxDays);
        subscriptionDtoRequest.setFilterExpiredMinDays(filterExpiredMinDays);
        subscriptionDtoRequest.setDaysFromLastVisit(daysFromLastVisit);
    }

    @Override
    protected String getUrlExtension() {
        return "customer/search_subscriptions";
    }

    @Override
    protected SubscriptionDtoRequest getRequestObject() {
        return subscriptionDtoRequest;
    }
}
