/*
 * Marks a transaction as paid through a GetSyncer call whose path carries the transaction guid and
 * a confirmation time, with a TransactionWithItemsDto result.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.model.pos.TransactionWithItemsDto;

public class MarkTransactionAsPaid extends GetSyncer<TransactionWithItemsDto> {

    private final String transactionGuid;
    private final Long confirmTime;

    public MarkTransactionAsPaid(String transactionGuid, long confirmTime) {
        this.transactionGuid = transactionGuid;
        this.confirmTime = confirmTime;
    }

    @Override
    protected String getUrlExtension() {
        // The time becomes the final segment after a slash. For example, guid abc with time 1234
        // gives transaction/mark_transaction_as_paid/abc/1234. If confirmTime is null,
        // System.currentTimeMillis() takes its place.
        var addConfirm = confirmTime != null ? "/" + confirmTime : "/" + System.currentTimeMillis();
        return "transaction/mark_transaction_as_paid/" + transactionGuid + addConfirm;
    }
}
