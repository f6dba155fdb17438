/*
 * Builds a request that disables one periodic invoice or a series of them, by overriding the
 * endpoint-path and request-object hooks of AbstractSyncer. The IDs come from the two-argument
 * constructor or from the disableInvoice and disableSeries setters. Any ID left unset goes into
 * the request as null.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.pos.PeriodicInvoiceDtoRequest;
import solutions.lunalabs.hermes.transport.pos.PeriodicInvoiceDtoResponse;

public class DisablePeriodicInvoice extends AbstractSyncer<PeriodicInvoiceDtoRequest, PeriodicInvoiceDtoResponse> {

    private UUID disableInvoiceId;
    /**
     * Set only through disableSeries; neither constructor assigns it, so it stays null unless that
     * method is called first.
     */
    private UUID disableSeriesId;
    private UUID transactionId;

    public DisablePeriodicInvoice(UUID disableInvoiceId, UUID transactionId) {
        this.disableInvoiceId = disableInvoiceId;
        this.transactionId = transactionId;
    }

    public DisablePeriodicInvoice() {}

    public void disableInvoice(UUID disableInvoiceId){
        this.disableInvoiceId = disableInvoiceId;
    }

    public void disableSeries(UUID disableSeriesId){
        this.disableSeriesId = disableSeriesId;
    }

    @Override
    protected String getUrlExtension() {
        return "periodic_invoice/disable_periodic_invoice";
    }

    @Override
    protected PeriodicInvoiceDtoRequest getRequestObject() {
        // A fresh request is built on each call, so values changed through the setters after
        // construction are picked up.
        PeriodicInvoiceDtoRequest req = new PeriodicInvoiceDtoRequest();
        req.setDisableInvoice(disableInvoiceId);
        req.setDisableSeries(disableSeriesId);
        req.setTransactionId(transactionId);
        return req;
    }
}
