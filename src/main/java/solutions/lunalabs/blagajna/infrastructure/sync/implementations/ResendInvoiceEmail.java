/*
 * Asks for an invoice to be e-mailed again: the constructor puts the transaction guid and the
 * target address into one request object, which getRequestObject returns with a fixed endpoint
 * path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.transaction.TransactionDtoRequest;
import solutions.lunalabs.hermes.transport.transaction.TransactionDtoResponse;

public class ResendInvoiceEmail extends AbstractSyncer<TransactionDtoRequest, TransactionDtoResponse> {

    private final TransactionDtoRequest req = new TransactionDtoRequest();

    public ResendInvoiceEmail(String guid, String mailAdress) {
        this.req.setGuid(guid);
        // The address is forwarded as given; no format check happens here.
        this.req.setEmailAddress(mailAdress);
    }

    @Override
    protected String getUrlExtension() {
        return "transaction/resend_invoice_email";
    }

    @Override
    protected TransactionDtoRequest getRequestObject() {
        return req;
    }
}
