/*
 * Fetches the 360 view of one customer by appending the given guid string to the path; a null guid
 * is concatenated as the text "null".
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.Customer360DtoResponse;

public class GetCustomer360 extends GetSyncer<Customer360DtoResponse> {

    private String guid;

    public GetCustomer360(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/get_customer_360/" + guid;
    }

}
