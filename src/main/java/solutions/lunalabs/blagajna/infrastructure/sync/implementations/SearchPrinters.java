/*
 * Builds a paged printer search request and names its endpoint path for AbstractSyncer. The
 * request object is created with the instance, filled by the constructor and returned unchanged by
 * getRequestObject.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.base.PrintersDtoReq;
import solutions.lunalabs.hermes.transport.base.PrintersDtoRes;

/**
 * @see AbstractSyncer
 */
public class SearchPrinters extends AbstractSyncer<PrintersDtoReq, PrintersDtoRes> {
    /**
     * The same instance is returned every time, so any change a caller makes to it carries into
     * later calls.
     */
    private final PrintersDtoReq req = new PrintersDtoReq();
    public SearchPrinters(String searchString, PageInfo pageInfo) {
        req.setSearchString(searchString);
        req.setPageInfo(pageInfo);
    }

    @Override
    protected String getUrlExtension() {
        return "printers/search";
    }

    @Override
    protected PrintersDtoReq getRequestObject() {
        return req;
    }
}
