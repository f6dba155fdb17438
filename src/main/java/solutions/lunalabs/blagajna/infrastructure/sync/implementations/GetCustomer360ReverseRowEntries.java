/*
 * Fetches a customer's reverse row entries into a Customer360DtoResponse. The UUID's string form
 * becomes the last path segment, and a null UUID throws when the path is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.Customer360DtoResponse;

public class GetCustomer360ReverseRowEntries extends GetSyncer<Customer360DtoResponse> {

    private final UUID guid;

    public GetCustomer360ReverseRowEntries(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/get_customer_360_reverse_row_entries/" + guid.toString();
    }
}
