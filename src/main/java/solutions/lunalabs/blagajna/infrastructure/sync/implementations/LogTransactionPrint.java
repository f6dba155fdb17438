/*
 * Reports a print of a transaction by posting a PrintLogReq to
 * transaction/add_transaction_print_count. The request carries the transaction guid, the
 * InvoiceOutputType and the ordinary-printer content, and the response is typed as
 * TransactionDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.InvoiceOutputType;
import solutions.lunalabs.hermes.transport.pos.PrintLogReq;
import solutions.lunalabs.hermes.transport.transaction.TransactionDtoResponse;

public class LogTransactionPrint extends AbstractSyncer<PrintLogReq, TransactionDtoResponse> {
    private final InvoiceOutputType outputType;
    private final String transactionGuid;
    private final String ordinaryPrinterOutput;

    /**
     * The constructor takes the guid first and the output type second, unlike the field
     * declaration order. All three values are final.
     */
    public LogTransactionPrint(String transactionGuid, InvoiceOutputType outputType, String ordinaryPrinterOutput) {
        this.transactionGuid = transactionGuid;
        this.outputType = outputType;
        this.ordinaryPrinterOutput = ordinaryPrinterOutput;
    }

    @Override
    protected PrintLogReq getRequestObject() {
        PrintLogReq req = new PrintLogReq();
        req.setOutputType(outputType);
        // The ordinaryPrinterOutput argument is sent under the request's ordinaryPrinterContent.
        req.setOrdinaryPrinterContent(ordinaryPrinterOutput);
        req.setTransactionGuid(transactionGuid);

        return req;
    }

    @Override
    protected String getUrlExtension() {
        return "transaction/add_transaction_print_count";
    }
}
