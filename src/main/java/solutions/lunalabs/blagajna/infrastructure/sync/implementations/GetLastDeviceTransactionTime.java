/*
 * Names the fixed GET path for the last transaction time of the device, typed to
 * TransactionDtoResponse and taking no parameters.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transaction.TransactionDtoResponse;

public class GetLastDeviceTransactionTime extends GetSyncer<TransactionDtoResponse> {

    @Override
    protected String getUrlExtension() {
        return "transaction/get_last_device_transaction_time";
    }
}
