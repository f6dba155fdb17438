/*
 * Fetches the SMS information for one customer. The UUID is appended to the path, and a null value
 * throws NullPointerException only once getUrlExtension runs.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.Customer360DtoResponse;

public class GetCustomer360SmsInfo extends GetSyncer<Customer360DtoResponse> {

    private final UUID guid;

    public GetCustomer360SmsInfo(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/get_customer_360_sms_info/" + guid.toString();
    }
}
