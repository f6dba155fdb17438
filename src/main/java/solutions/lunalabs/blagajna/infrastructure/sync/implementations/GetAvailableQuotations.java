/*
 * Searches available quotations by a search string carried in the request body rather than in the
 * URL.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.pos.QuotationDtoRequest;
import solutions.lunalabs.hermes.transport.pos.QuotationDtoResponse;

public class GetAvailableQuotations extends AbstractSyncer<QuotationDtoRequest, QuotationDtoResponse> {

    private String searchString;

    public GetAvailableQuotations(String searchString) {
        super();
        this.searchString = searchString;
    }


    @Override
    protected String getUrlExtension() {
        return "quotation/get_available_quotation";
    }

    @Override
    protected QuotationDtoRequest getRequestObject() {
        QuotationDtoRequest req = new QuotationDtoRequest();
        // The string is sent as given; empty or null search values are passed through unchanged.
        req.setSearchString(searchString);
        return req;
    }
}
