/*
 * Asks for upcoming customer events in a start-to-finish range. Lombok's @Setter generates setters
 * for all three fields, and these should be called before the request object is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.customer.CustomerEventsDtoRequest;
import solutions.lunalabs.hermes.model.customer.CustomerEventsDtoResponse;

@Setter
public class GetCustomerUpcommingEvents extends AbstractSyncer<CustomerEventsDtoRequest, CustomerEventsDtoResponse> {

    private Long start;
    private Long finish;
    /**
     * A primitive boolean that defaults to false, so the request carries false unless
     * setOnlyActiveCustomer(true) is called; start and finish stay null if they are never set.
     */
    private boolean onlyActiveCustomer;

    @Override
    protected String getUrlExtension() {
        return "customer/upcomming_events";
    }

    @Override
    protected CustomerEventsDtoRequest getRequestObject() {
        CustomerEventsDtoRequest req = new CustomerEventsDtoRequest();
        req.setStart(start);
        req.setFinish(finish);
        req.setOnlyActiveCustomers(onlyActiveCustomer);
        return req;
    }
}
