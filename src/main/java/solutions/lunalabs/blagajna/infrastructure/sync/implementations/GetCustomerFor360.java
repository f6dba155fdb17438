/*
 * Fetches the customer record used by the 360 view by appending the UUID to the path; a null guid
 * fails with NullPointerException when the path is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.Customer360DtoResponse;

public class GetCustomerFor360 extends GetSyncer<Customer360DtoResponse> {

    private final UUID guid;

    public GetCustomerFor360(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/get_customer_for_360/" + guid.toString();
    }
}
