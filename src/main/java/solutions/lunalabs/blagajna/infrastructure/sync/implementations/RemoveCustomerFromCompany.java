/*
 * Removes a customer's link to a company by sending the connection id in a CompanyDtoRequest body
 * rather than in the path. The request object is rebuilt from the stored id on each
 * getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.company.CompanyDtoRequest;
import solutions.lunalabs.hermes.transport.company.CompanyDtoResponse;

public class RemoveCustomerFromCompany extends AbstractSyncer<CompanyDtoRequest, CompanyDtoResponse>{

	private String customerCompanyConnectionId;
	
	public RemoveCustomerFromCompany(String customerCompanyConnectionId) {
		this.customerCompanyConnectionId = customerCompanyConnectionId;
	}
	
	@Override
	protected String getUrlExtension() {
		return "company/remove_customer_from_company";
	}
	
	@Override
	protected CompanyDtoRequest getRequestObject() {
		var req = new CompanyDtoRequest();
		// Only the connection id is set, and every other request field keeps its default.
		req.setCustomerCompanyConnectionId(customerCompanyConnectionId);
		return req;
	}
	
}
