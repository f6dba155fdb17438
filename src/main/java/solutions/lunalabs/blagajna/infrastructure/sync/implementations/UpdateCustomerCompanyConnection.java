/*
 * Carries one customer-company connection to the "company/update_company_customer_connection"
 * endpoint path. It uses the company request and response types rather than the customer ones,
 * because the connection is set on a CompanyDtoRequest.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.customer.CustomerCompanyConnectionDto;
import solutions.lunalabs.hermes.transport.company.CompanyDtoRequest;
import solutions.lunalabs.hermes.transport.company.CompanyDtoResponse;

public class UpdateCustomerCompanyConnection extends AbstractSyncer<CompanyDtoRequest, CompanyDtoResponse> {

    private CustomerCompanyConnectionDto customerCompanyConnection;

    public UpdateCustomerCompanyConnection(CustomerCompanyConnectionDto customerCompanyConnection) {
        this.customerCompanyConnection = customerCompanyConnection;
    }

    @Override
    protected String getUrlExtension() {
        return "company/update_company_customer_connection";
    }

    @Override
    protected CompanyDtoRequest getRequestObject() {
        // Built fresh on each call; the only field filled is the connection given to the
        // constructor.
        CompanyDtoRequest req = new CompanyDtoRequest();
        req.setCustomerCompanyConnection(this.customerCompanyConnection);
        return req;
    }
}
