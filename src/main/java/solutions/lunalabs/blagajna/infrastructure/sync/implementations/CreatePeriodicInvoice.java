/*
 * Creates a periodic invoice from a series description and links it to a transaction by UUID. Both
 * values are stored at construction and copied into a new request each time getRequestObject is
 * called.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.pos.PeriodicInvoiceSeriesDto;
import solutions.lunalabs.hermes.transport.pos.PeriodicInvoiceDtoRequest;
import solutions.lunalabs.hermes.transport.pos.PeriodicInvoiceDtoResponse;

public class CreatePeriodicInvoice extends AbstractSyncer<PeriodicInvoiceDtoRequest, PeriodicInvoiceDtoResponse> {

    private PeriodicInvoiceSeriesDto periodicInvoiceSeries;
    /**
     * Sent as the request's transactionId; there is no null check, so a null id is forwarded as
     * null.
     */
    private UUID transactionId;

    public CreatePeriodicInvoice(PeriodicInvoiceSeriesDto seriesDto, UUID transactionId) {
        this.periodicInvoiceSeries = seriesDto;
        this.transactionId = transactionId;
    }

    @Override
    protected String getUrlExtension() {
        return "periodic_invoice/create_periodic_invoice";
    }

    @Override
    protected PeriodicInvoiceDtoRequest getRequestObject() {
        PeriodicInvoiceDtoRequest req = new PeriodicInvoiceDtoRequest();
        // The series object is passed by reference, so changes made to it before the build are
        // included in the request.
        req.setPeriodicInvoiceSeries(periodicInvoiceSeries);
        req.setTransactionId(transactionId);
        return req;
    }
}
