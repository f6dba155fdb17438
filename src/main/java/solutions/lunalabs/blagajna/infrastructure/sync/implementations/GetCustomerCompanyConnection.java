/*
 * Fetches the company linked to a customer through one connection. The connection guid is appended
 * to the path, and the response is read as a CompanyDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.company.CompanyDtoResponse;

public class GetCustomerCompanyConnection extends GetSyncer<CompanyDtoResponse> {

    private String connectionGuid;

    public GetCustomerCompanyConnection(String connectionGuid) {
        this.connectionGuid = connectionGuid;
    }

    @Override
    protected String getUrlExtension() {
        return "company/get_customer_company_connection/"+connectionGuid;
    }
}
