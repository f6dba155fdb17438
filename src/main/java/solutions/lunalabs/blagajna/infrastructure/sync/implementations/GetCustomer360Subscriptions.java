/*
 * Fetches one customer's subscriptions. The UUID's string form ends the path, and a null guid
 * throws NullPointerException when getUrlExtension is called, not at construction.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.Customer360DtoResponse;

public class GetCustomer360Subscriptions extends GetSyncer<Customer360DtoResponse> {

    private final UUID guid;

    public GetCustomer360Subscriptions(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/get_customer_360_subscriptions/" + guid.toString();
    }
}
