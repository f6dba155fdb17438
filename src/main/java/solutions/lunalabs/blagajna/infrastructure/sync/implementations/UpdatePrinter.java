/*
 * Sends one updated printer through AbstractSyncer using a PrintersDtoReq prepared at
 * construction.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PrinterDto;
import solutions.lunalabs.hermes.transport.base.PrintersDtoReq;
import solutions.lunalabs.hermes.transport.base.PrintersDtoRes;

public class UpdatePrinter extends AbstractSyncer<PrintersDtoReq, PrintersDtoRes> {
    /**
     * Returned as is by getRequestObject, so repeated calls share one request object.
     */
    private final PrintersDtoReq req;
    public UpdatePrinter(PrinterDto printer) {
        this.req = new PrintersDtoReq();
        req.setPrinter(printer);
    }


    @Override
    protected String getUrlExtension() {
        return "printers/update";
    }

    @Override
    protected PrintersDtoReq getRequestObject() {
        return this.req;
    }
}
