/*
 * Finishes a transaction by sending it with its output type and invoice-email flag. After a
 * response arrives, it starts a SyncMyPosSession so the POS session state is refreshed.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.OutputType;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.pos.TransactionWithItemsDto;
import solutions.lunalabs.hermes.transport.transaction.UpdateTransactionDtoRequest;

public class FinishTransaction extends AbstractSyncer<UpdateTransactionDtoRequest, TransactionWithItemsDto> {

    private final TransactionDto transaction;
    private final OutputType outputType;
    /**
     * A boxed Boolean, so null can be passed through to the request as well as true or false.
     */
    private final Boolean sendInvoiceEmail;

    public FinishTransaction(TransactionDto transaction, OutputType outputType, Boolean sendInvoiceEmail) {
        this.transaction = transaction;
        this.outputType = outputType;
        this.sendInvoiceEmail = sendInvoiceEmail;
    }

    @Override
    protected String getUrlExtension() {
        return "transaction/finish_transaction";
    }

    @Override
    protected UpdateTransactionDtoRequest getRequestObject() {
        // Subclasses can override prepareRequestObject to start from an
        // UpdateTransactionDtoRequest subtype; the three fields below are set on whatever instance
        // it returns.
        var req = prepareRequestObject();
        req.setTransaction(transaction);
        req.setOutputType(outputType);
        req.setSendInvoiceEmail(sendInvoiceEmail);
        return req;
    }

    protected UpdateTransactionDtoRequest prepareRequestObject() {
        return new UpdateTransactionDtoRequest();
    }

    @Override
    protected void afterResponseReceived(TransactionWithItemsDto responseObject) {
        // Starts a new SyncMyPosSession with asyncWithHandler and returns without waiting on it.
        // The returned transaction is not used here.
        new SyncMyPosSession().asyncWithHandler();
    }
}
