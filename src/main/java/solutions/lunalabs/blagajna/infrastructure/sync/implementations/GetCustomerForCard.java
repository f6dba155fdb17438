/*
 * Looks up the current customer for a card code. The code is sent in a CardDtoRequest to a fixed
 * path rather than in the URL.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.customer.CardDtoRequest;
import solutions.lunalabs.hermes.transport.customer.CardDtoResponse;

public class GetCustomerForCard extends AbstractSyncer<CardDtoRequest, CardDtoResponse> {

    /**
     * Held as given; a null or empty code is forwarded without any check.
     */
    private String code;

    public GetCustomerForCard(String code) {
        this.code = code;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/get_current_customer_for_card";
    }

    @Override
    protected CardDtoRequest getRequestObject() {
        CardDtoRequest req = new CardDtoRequest();
        req.setCode(code);
        return req;
    }

}
