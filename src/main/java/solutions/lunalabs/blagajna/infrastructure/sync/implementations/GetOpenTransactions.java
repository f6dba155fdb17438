/*
 * Fetches open transactions from "transaction/get_open_transactions"; only the URL extension is
 * supplied, so this class adds no parameters to the call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transaction.TransactionDtoResponse;

public class GetOpenTransactions extends GetSyncer<TransactionDtoResponse> {
    @Override
    protected String getUrlExtension() {
        return "transaction/get_open_transactions";
    }
}
