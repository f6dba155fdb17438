/*
 * Asks for the customers who are currently present. Both constructor arguments are kept unchanged
 * and copied into a new request object on each getRequestObject call; the path is fixed.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.customer.CurrentAttendanceDtoRequest;
import solutions.lunalabs.hermes.transport.customer.CurrentAttendanceDtoResponse;

public class GetCurrentAttendance extends AbstractSyncer<CurrentAttendanceDtoRequest, CurrentAttendanceDtoResponse> {

    private UUID customerId;
    /**
     * This is a boxed Boolean, so null is passed through to the request as well as true or false.
     */
    private Boolean withAttendeesInQueue;

    public GetCurrentAttendance(UUID customerId, Boolean withAttendeesInQueue) {

        this.customerId = customerId;
        this.withAttendeesInQueue = withAttendeesInQueue;

    }

    @Override
    protected String getUrlExtension() {
        return "customer/get_present_customers";
    }

    @Override
    protected CurrentAttendanceDtoRequest getRequestObject() {

        // A fresh request is built on each call, so it always reflects the stored fields and
        // nothing is cached between calls.
        CurrentAttendanceDtoRequest req = new CurrentAttendanceDtoRequest();
        req.setWithAttendeesInQueue(withAttendeesInQueue);
        req.setCustomerId(this.customerId);

        return req;
    }

}
