/*
 * Sends one CustomerDto to the customer registration endpoint. The constructor keeps the DTO, and
 * getRequestObject wraps it in a new CustomerDtoRequest on each call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoRequest;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoResponse;

public class RegisterCustomer extends AbstractSyncer<CustomerDtoRequest, CustomerDtoResponse>{

	private CustomerDto customer;
	
	public RegisterCustomer(CustomerDto customer) {
		this.customer = customer;
	}
	
	@Override
	protected String getUrlExtension() {
		return "customer_registration/register_customer";
	}
	
	@Override
	protected CustomerDtoRequest getRequestObject() {
		var req = new CustomerDtoRequest();
		// The DTO is placed with setUpdateCustomer, and no other request field is filled.
		req.setUpdateCustomer(customer);
		return req;
	}
	
}
