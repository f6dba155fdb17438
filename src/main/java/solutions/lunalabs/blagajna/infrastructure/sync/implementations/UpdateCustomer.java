/*
 * Builds the request for updating one customer, and optionally a list of customers, through the
 * AbstractSyncer hooks: getUrlExtension names the endpoint path and getRequestObject packs both
 * fields into a new CustomerDtoRequest.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoRequest;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoResponse;

public class UpdateCustomer extends AbstractSyncer<CustomerDtoRequest, CustomerDtoResponse> {

    private CustomerDto customer;
    /**
     * Filled only through the Lombok setter; if it is never called, the request carries null for
     * the list.
     */
    @Setter
    private List<CustomerDto> customers;

    public UpdateCustomer(CustomerDto CustomerDto) {
        this.customer = CustomerDto;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/update_customer";
    }

    @Override
    protected CustomerDtoRequest getRequestObject() {
        // A new request is built on each call, so a list set after construction but before this
        // call is still included.
        CustomerDtoRequest req = new CustomerDtoRequest();
        req.setUpdateCustomer(this.customer);
        req.setUpdateCustomers(this.customers);

        return req;
    }
}
