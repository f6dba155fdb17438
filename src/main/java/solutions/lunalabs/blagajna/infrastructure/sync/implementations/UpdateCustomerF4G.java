/*
 * Sends a customer identifier together with an f4g value, packed into an NpzDtoRequest for the
 * "customer/update_customer_f4g" path. Both values are fixed at construction.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.npz.NpzDtoRequest;
import solutions.lunalabs.hermes.transport.npz.NpzDtoResponse;

public class UpdateCustomerF4G extends AbstractSyncer<NpzDtoRequest, NpzDtoResponse> {

    private final String customerId;
    private final String f4g;

    public UpdateCustomerF4G(String customerId, String f4g) {
        this.customerId = customerId;
        this.f4g = f4g;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/update_customer_f4g";
    }

    @Override
    protected NpzDtoRequest getRequestObject() {
        NpzDtoRequest req = new NpzDtoRequest();
        // The constructor's customerId goes into the request's customer GUID field.
        req.setCustomerGuid(this.customerId);
        req.setF4g(this.f4g);

        return req;
    }
}
