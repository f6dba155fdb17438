/*
 * Requests the transactions of one POS session. The path is fixed, and the session object given at
 * construction is handed to a TransactionDtoRequest when the request is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.pos.PosSessionDto;
import solutions.lunalabs.hermes.transport.transaction.TransactionDtoRequest;
import solutions.lunalabs.hermes.transport.transaction.TransactionDtoResponse;

public class GetTransactionsForSession extends AbstractSyncer<TransactionDtoRequest, TransactionDtoResponse> {

    /**
     * Kept as given, with no null check, and not final, so only this class could replace it.
     */
    private PosSessionDto posSession;

    public GetTransactionsForSession(PosSessionDto posSession) {
        this.posSession = posSession;
    }

    @Override
    protected String getUrlExtension() {
        return "transaction/get_transactions_for_session";
    }

    /**
     * Each call makes a new request and passes the stored session to its setter. No other filter
     * is set.
     */
    @Override
    protected TransactionDtoRequest getRequestObject() {
        TransactionDtoRequest req = new TransactionDtoRequest();
        req.setPosSession(posSession);
        return req;
    }
}
