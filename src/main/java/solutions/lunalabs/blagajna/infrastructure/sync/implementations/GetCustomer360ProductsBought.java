/*
 * Fetches the products a customer has bought, with the customer UUID appended to the path. A null
 * guid fails with NullPointerException in getUrlExtension rather than in the constructor.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.Customer360DtoResponse;

public class GetCustomer360ProductsBought extends GetSyncer<Customer360DtoResponse> {

    private final UUID guid;

    public GetCustomer360ProductsBought(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/get_customer_360_products_bought/" + guid.toString();
    }
}
