/*
 * Updates one periodic invoice through AbstractSyncer under the
 * "periodic_invoice/update_periodic_invoice" path extension. The invoice from the constructor is
 * stored and set on a new request whenever the request object is built. The response type is not
 * overridden, and nothing here checks the invoice for null.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.pos.PeriodicInvoiceDto;
import solutions.lunalabs.hermes.transport.pos.PeriodicInvoiceDtoRequest;
import solutions.lunalabs.hermes.transport.pos.PeriodicInvoiceDtoResponse;

public class UpdatePeriodicInvoice extends AbstractSyncer<PeriodicInvoiceDtoRequest, PeriodicInvoiceDtoResponse>{

    private PeriodicInvoiceDto periodicInvoice;

    public UpdatePeriodicInvoice(PeriodicInvoiceDto periodicInvoice) {
        this.periodicInvoice = periodicInvoice;
    }

    @Override
    protected String getUrlExtension() {
        return "periodic_invoice/update_periodic_invoice";
    }

    @Override
    protected PeriodicInvoiceDtoRequest getRequestObject() {
        PeriodicInvoiceDtoRequest req = new PeriodicInvoiceDtoRequest();
        req.setPeriodicInvoice(periodicInvoice);
        return req;
    }
}
