/*
 * Asks for a customer's event attendance within a time window. Start, end and customer id go into
 * a CustomerDtoRequest, while the path is fixed.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.customer.CustomerAttendeeDtoResponse;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoRequest;

public class GetCustomerEventAttendance extends AbstractSyncer<CustomerDtoRequest, CustomerAttendeeDtoResponse> {


    private Long startTime;
    private Long endTime;
    private String customerId;

    public GetCustomerEventAttendance(Long startTime, Long endTime, String customerId) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.customerId = customerId;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/get_customer_event_attendance";
    }

    @Override
    protected CustomerDtoRequest getRequestObject() {
        // The customer id fills the request's guid field. startTime and endTime are boxed, so
        // either may be null and is forwarded as is; nothing checks that start comes before end.
        CustomerDtoRequest req = new CustomerDtoRequest();
        req.setGuid(customerId);
        req.setStartTime(startTime);
        req.setEndTime(endTime);
        return req;
    }

}
