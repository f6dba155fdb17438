/*
 * Logs a customer visit by posting a LogVisitDtoRequest to customer/log_customer_visit. It has
 * only the implicit no-argument constructor and is configured through setters, which must run
 * before the request is built. Each getRequestObject call reads the fields at that moment into a
 * new request.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.customer.UnhandledVisitQueueDto;
import solutions.lunalabs.hermes.transport.customer.LogVisitDtoRequest;
import solutions.lunalabs.hermes.transport.customer.LogVisitDtoResponse;

public class LogCustomerVisit extends AbstractSyncer<LogVisitDtoRequest, LogVisitDtoResponse> {

    /**
     * Every field starts as null and stays null unless its setter is called. Unset fields are
     * passed to the request as null.
     */
    private String subscriptionId;
    private String location;
    private String cardCodeUsed;
    private Long arrival;
    private Long departure;
    private UnhandledVisitQueueDto unhandledVisitQueue;
    private Boolean fromPreviousVisit;

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCardCodeUsed(String cardCodeUsed) {
        this.cardCodeUsed = cardCodeUsed;
    }

    public void setArrival(Long arrival) {
        this.arrival = arrival;
    }

    public void setDeparture(Long departure) {
        this.departure = departure;
    }

    public void setUnhandledVisitQueue(UnhandledVisitQueueDto unhandledVisitQueue) {
        this.unhandledVisitQueue = unhandledVisitQueue;
    }

    public void setFromPreviousVisit(Boolean fromPreviousVisit) {
        this.fromPreviousVisit = fromPreviousVisit;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/log_customer_visit";
    }

    @Override
    protected LogVisitDtoRequest getRequestObject() {
        // Each field is copied one to one, with arrival and departure passed as the given Long
        // values without conversion. A setter called after this point only affects a later call.
        LogVisitDtoRequest req = new LogVisitDtoRequest();
        req.setSubscriptionId(subscriptionId);
        req.setLocation(location);
        req.setCardCodeUsed(cardCodeUsed);
        req.setArrival(arrival);
        req.setDeparture(departure);
        req.setUnhandledVisitQueue(unhandledVisitQueue);
        req.setFromPreviousVisit(fromPreviousVisit);

        return req;
    }
}
