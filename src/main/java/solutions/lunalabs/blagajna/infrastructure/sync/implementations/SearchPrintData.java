/*
 * Builds the request for searching audit print data by a single search string, and names its
 * endpoint path for AbstractSyncer. The text is kept and put into a new request on each
 * getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.base.audit.PrintDataDtoRequest;
import solutions.lunalabs.hermes.transport.base.audit.PrintDataDtoResponse;

/**
 * @see AbstractSyncer
 */
public class SearchPrintData extends AbstractSyncer<PrintDataDtoRequest, PrintDataDtoResponse> {
    private String search;

    public SearchPrintData(String search) {
        this.search = search;
    }

    @Override
    protected String getUrlExtension() {
        return "hermes_audit/search_print_data";
    }

    @Override
    protected PrintDataDtoRequest getRequestObject() {
        // Only the search string is set; no page info goes with this request.
        PrintDataDtoRequest req = new PrintDataDtoRequest();
        req.setSearchString(search);
        return req;
    }
}
