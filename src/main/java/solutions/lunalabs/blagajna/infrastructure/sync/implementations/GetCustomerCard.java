/*
 * Fetches the card of one customer. The customerId string is concatenated onto the path, and a
 * null id becomes the text "null".
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.CardDtoResponse;

public class GetCustomerCard extends GetSyncer<CardDtoResponse> {

    private final String customerId;

    public GetCustomerCard(String customerId) {
        this.customerId = customerId;
    }

    @Override
    protected String getUrlExtension() {
        return "card/get_customer_card/"+customerId;
    }
}
