/*
 * Configures an AbstractSyncer for a quotation. The path stays fixed, and the caller's guid string
 * is sent inside a QuotationDtoRequest.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.pos.QuotationDtoRequest;
import solutions.lunalabs.hermes.transport.pos.QuotationDtoResponse;

public class GetQuotation extends AbstractSyncer<QuotationDtoRequest, QuotationDtoResponse> {

    private String guid;

    public GetQuotation(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "quotation/get_quotation";
    }

    @Override
    protected QuotationDtoRequest getRequestObject() {
        QuotationDtoRequest req = new QuotationDtoRequest();
        // A fresh request is built on each call, and the guid is passed to setGuid as given, null
        // included.
        req.setGuid(this.guid);
        return req;
    }
}
