/*
 * Asks for the transaction linked to a quotation. The path is fixed, and the quotation identifier
 * is sent in a QuotationDtoRequest rather than in the path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.pos.QuotationDtoRequest;
import solutions.lunalabs.hermes.transport.transaction.TransactionDtoResponse;

public class GetTransactionForQuotation extends AbstractSyncer<QuotationDtoRequest, TransactionDtoResponse> {

    private String guid;

    public GetTransactionForQuotation(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "quotation/get_transaction_for_quotation";
    }

    /**
     * Each call builds a new request that holds only the guid. Every other request field is left
     * unset.
     */
    @Override
    protected QuotationDtoRequest getRequestObject() {
        QuotationDtoRequest req = new QuotationDtoRequest();
        req.setGuid(guid);
        return req;
    }
    
}
