/*
 * Fetches one customer's memberships and subscription contracts as a Customer360DtoResponse. The
 * UUID is appended to the path, and a null guid throws NullPointerException only when the path is
 * built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.Customer360DtoResponse;

public class GetCustomer360MembershipsAndSubscriptionContracts extends GetSyncer<Customer360DtoResponse> {

    private final UUID guid;

    public GetCustomer360MembershipsAndSubscriptionContracts(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/get_customer_360_memberships_and_subscription_contracts/" + guid.toString();
    }
}
