/*
 * Sends a cashier update. The cashier given at construction is wrapped in a fresh
 * CashierDtoRequest on each getRequestObject call and sent to the cashier update path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.pos.CashierDto;
import solutions.lunalabs.hermes.transport.transaction.CashierDtoRequest;
import solutions.lunalabs.hermes.transport.transaction.CashierDtoResponse;

public class UpdateCashier extends AbstractSyncer<CashierDtoRequest, CashierDtoResponse> {
    private CashierDto cashier;

    public UpdateCashier(CashierDto cashier) {
        this.cashier = cashier;
    }
    @Override
    protected String getUrlExtension() {
        return "cashier/update";
    }

    @Override
    protected CashierDtoRequest getRequestObject() {
        // A new request is made on each call, holding only the cashier field.
        CashierDtoRequest req = new CashierDtoRequest();
        req.setCashier(cashier);
        return req;
    }
}
