/*
 * Requests transport analytics filtered by a date range, a company and an employee. All four
 * filters are written into one request object at construction, and that object is returned every
 * time a request is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.time.LocalDate;
import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.transportation.TransportAnalyticsDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.TransportAnalyticsDtoResponse;

public class GetTransportAnalytics extends AbstractSyncer<TransportAnalyticsDtoRequest, TransportAnalyticsDtoResponse> {

    /**
     * One instance serves every send, so any change made to the returned object shows up in all
     * later requests.
     */
    private final TransportAnalyticsDtoRequest req = new TransportAnalyticsDtoRequest();

    /**
     * The values are stored unchecked, so nulls or an end date before the start date pass straight
     * into the request.
     */
    public GetTransportAnalytics(LocalDate start, LocalDate end, UUID companyGuid, UUID employeeGuid) {
        req.setStartDate(start);
        req.setEndDate(end);
        req.setCompanyGuid(companyGuid);
        req.setEmployeeGuid(employeeGuid);
    }

    @Override
    protected String getUrlExtension() {
        return "transport_analytics/get_transport_analytics";
    }

    @Override
    protected TransportAnalyticsDtoRequest getRequestObject() {
        return req;
    }
}
