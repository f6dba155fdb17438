/*
 * Requests a customer's timeline events. The customer, a time limit, the afterTimeLimit flag and
 * paging information all go into the request object, while the path stays fixed; a new request is
 * built on each getRequestObject call from the four final fields.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.customer.TimelineEventDtoRequest;
import solutions.lunalabs.hermes.transport.customer.TimelineEventDtoResponse;

public class GetCustomer360Timeline extends AbstractSyncer<TimelineEventDtoRequest, TimelineEventDtoResponse> {

    private final UUID customerGuid;
    /**
     * Boxed Long and Boolean, so null is allowed for both and forwarded unchanged.
     */
    private final Long timeLimit;
    private final Boolean afterTimeLimit;
    private final PageInfo pageInfo;

    public GetCustomer360Timeline(UUID customerGuid, Long timeLimit, Boolean afterTimeLimit, PageInfo pageInfo) {
        this.customerGuid = customerGuid;
        this.timeLimit = timeLimit;
        this.afterTimeLimit = afterTimeLimit;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/get_customer_360_timeline";
    }

    @Override
    protected TimelineEventDtoRequest getRequestObject() {
        TimelineEventDtoRequest req = new TimelineEventDtoRequest();
        // The customer guid is sent as text. A null customerGuid throws NullPointerException here,
        // while the other three fields are passed on even when they are null.
        req.setCustomerGuid(customerGuid.toString());
        req.setTimeLimit(timeLimit);
        req.setAfterTimeLimit(afterTimeLimit);
        req.setPageInfo(pageInfo);

        return req;
    }
}
