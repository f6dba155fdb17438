/*
 * Fetches the basic 360 view of a customer whose guid is given as a string.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.Customer360DtoResponse;

public class GetBasicCustomer360 extends GetSyncer<Customer360DtoResponse> {

    private String guid;

    public GetBasicCustomer360(String guid) {
        super();
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // The guid is appended without validation or encoding.
        return "customer/get_basic_customer_360/" + guid;
    }
}
