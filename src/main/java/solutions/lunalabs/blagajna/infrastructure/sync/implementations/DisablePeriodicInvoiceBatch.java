/*
 * Builds a request that disables periodic invoices for a date range fixed at construction, for the
 * batch variant of the disable endpoint.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.time.LocalDate;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.pos.PeriodicInvoiceDtoRequest;
import solutions.lunalabs.hermes.transport.pos.PeriodicInvoiceDtoResponse;

public class DisablePeriodicInvoiceBatch extends AbstractSyncer<PeriodicInvoiceDtoRequest, PeriodicInvoiceDtoResponse> {

    /**
     * Filled once in the constructor, and getRequestObject returns this same instance on every
     * call rather than building a new one.
     */
    private final PeriodicInvoiceDtoRequest req = new PeriodicInvoiceDtoRequest();

    public DisablePeriodicInvoiceBatch(LocalDate start, LocalDate end) {
        req.setStart(start);
        req.setEnd(end);
    }

    @Override
    protected String getUrlExtension() {
        return "periodic_invoice/disable_periodic_invoice_batch";
    }

    @Override
    protected PeriodicInvoiceDtoRequest getRequestObject() {
        return req;
    }
}
