/*
 * Fetches a customer for mail testing. The request type is Void, so getRequestObject can only
 * return null and no request object is sent along.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoResponse;

public class GetCustomerForTestingMail extends AbstractSyncer<Void, CustomerDtoResponse> {

    @Override
    protected String getUrlExtension() {
        return "customer/customer_for_mail_testing";
    }

    @Override
    protected Void getRequestObject() {
        return null;
    }
}
