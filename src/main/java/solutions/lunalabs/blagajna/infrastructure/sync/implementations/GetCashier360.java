/*
 * Requests a cashier 360 view. The guid travels in the request body, and the endpoint URL stays
 * fixed.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.transaction.Cashier360DtoRequest;
import solutions.lunalabs.hermes.transport.transaction.Cashier360DtoResponse;

public class GetCashier360
        extends AbstractSyncer<Cashier360DtoRequest, Cashier360DtoResponse> {
    private String guid;

    public GetCashier360(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "cashier/cashier_360";
    }

    @Override
    protected Cashier360DtoRequest getRequestObject() {
        // Builds a fresh request on every call, so repeated sends each get their own object.
        Cashier360DtoRequest req = new Cashier360DtoRequest();
        req.setGuid(guid);
        return req;
    }
}
