/*
 * Sends one transaction to the transaction/update_transaction endpoint through the AbstractSyncer
 * base and expects the transaction with its items back. Once a response arrives, it starts a
 * further SyncMyPosSession call, so a session sync follows each handled update.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.pos.TransactionWithItemsDto;
import solutions.lunalabs.hermes.transport.transaction.UpdateTransactionDtoRequest;

public class UpdateTransaction extends AbstractSyncer<UpdateTransactionDtoRequest, TransactionWithItemsDto> {

    private final TransactionDto transaction;
    public UpdateTransaction(TransactionDto transaction){
        this.transaction = transaction;
    }

    @Override
    protected String getUrlExtension() {
        return "transaction/update_transaction";
    }

    @Override
    protected UpdateTransactionDtoRequest getRequestObject() {
        // The empty request comes from an overridable hook, and the transaction is set on it
        // afterwards, so a subclass only changes what kind of request object is created.
        UpdateTransactionDtoRequest req = prepareRequestObject();
        req.setTransaction(this.transaction);
        return req;
    }

    /**
     * Subclasses can override this to return a prepared or specialised request; the caller always
     * sets the transaction on whatever it returns.
     */
    protected UpdateTransactionDtoRequest prepareRequestObject(){
        return new UpdateTransactionDtoRequest();
    }

    @Override
    protected void afterResponseReceived(TransactionWithItemsDto responseObject){
        new SyncMyPosSession().asyncWithHandler();
    }
}
