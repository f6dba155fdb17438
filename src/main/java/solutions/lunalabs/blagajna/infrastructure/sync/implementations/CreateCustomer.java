/*
 * Creates a customer by wrapping the given customer data in a new request for the create-customer
 * endpoint.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoRequest;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoResponse;

/**
 * Class which creates a customer
 */
public class CreateCustomer extends AbstractSyncer<CustomerDtoRequest, CustomerDtoResponse>{

	/**
	 * Held by reference and forwarded unchanged; no validation is done here, so a null customer is
	 * passed through as null.
	 */
	private CustomerDto customer;
	
	public CreateCustomer(CustomerDto customer) {
		this.customer = customer;
	}
	
	@Override
	protected String getUrlExtension() {
		return "customer/create_customer";
	}

	@Override
	protected CustomerDtoRequest getRequestObject() {
		CustomerDtoRequest req = new CustomerDtoRequest();
		
		req.setCustomer(customer);
		
		return req;
	}
}
