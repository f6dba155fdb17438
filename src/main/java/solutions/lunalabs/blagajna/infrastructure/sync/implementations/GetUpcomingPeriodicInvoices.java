/*
 * Fetches upcoming periodic invoices from a fixed path through a GetSyncer, with no parameters.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.pos.PeriodicInvoiceDtoResponse;

public class GetUpcomingPeriodicInvoices extends GetSyncer<PeriodicInvoiceDtoResponse> {

    @Override
    protected String getUrlExtension() {
        return "periodic_invoice/get_upcoming_periodic_invoices";
    }
}
