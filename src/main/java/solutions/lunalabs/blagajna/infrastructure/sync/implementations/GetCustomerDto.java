/*
 * Fetches one customer as a CustomerDtoResponse, with the guid string placed after the last slash
 * of the path; the guid is stored without checks.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoResponse;

public class GetCustomerDto extends GetSyncer<CustomerDtoResponse> {

    private final String guid;

    public GetCustomerDto(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/get_customer_dto/"+guid;
    }
}
