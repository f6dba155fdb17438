/*
 * Builds a request that ends a customer visit. The visit guid, location and departure value are
 * supplied through setters rather than a constructor.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.customer.LogVisitDtoRequest;
import solutions.lunalabs.hermes.transport.customer.LogVisitDtoResponse;

public class EndCustomerVisit extends AbstractSyncer<LogVisitDtoRequest, LogVisitDtoResponse> {

    private String visitGuid;
    private String location;
    /**
     * All three fields start as null, so any setter not called before the request is built leaves
     * that value null in the request.
     */
    private Long departure;

    public void setVisit(String visitGuid) {
        this.visitGuid = visitGuid;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDeparture(Long departure) {
        this.departure = departure;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/end_visit";
    }

    @Override
    protected LogVisitDtoRequest getRequestObject() {
        LogVisitDtoRequest req = new LogVisitDtoRequest();
        req.setLocation(location);
        req.setDeparture(departure);
        req.setVisitGuid(visitGuid);
        return req;
    }
}
