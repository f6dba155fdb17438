/*
 * Triggers resending a transaction's invoice via GetSyncer, with the transaction guid appended to
 * the endpoint path and a TransactionWithItemsDto expected back.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.model.pos.TransactionWithItemsDto;

public class ResendInvoiceToNpz extends GetSyncer<TransactionWithItemsDto> {

    private final String transactionGuid;

    public ResendInvoiceToNpz(String transactionGuid) {
        this.transactionGuid = transactionGuid;
    }

    @Override
    protected String getUrlExtension() {
        // A null guid would produce a path ending in null.
        return "transaction/send_invoice_to_npz/" + transactionGuid;
    }
}
