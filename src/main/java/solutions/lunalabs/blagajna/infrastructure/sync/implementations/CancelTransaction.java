/*
 * Issues the cancel-transaction call through a GetSyncer typed to TransactionWithItemsDto, with
 * the transaction GUID as the last path segment.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.model.pos.TransactionWithItemsDto;

public class CancelTransaction extends GetSyncer<TransactionWithItemsDto> {

    private String transactionGuid;

    public CancelTransaction(String transactionGuid) {
        this.transactionGuid = transactionGuid;
    }

    @Override
    protected String getUrlExtension() {
        // A null transactionGuid makes the path end with the text null.
        return "transaction/cancel_transaction/"+transactionGuid;
    }
}
