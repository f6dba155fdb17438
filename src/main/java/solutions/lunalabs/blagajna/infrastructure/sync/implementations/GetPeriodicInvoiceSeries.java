/*
 * Fetches a periodic invoice series. Its GUID, held here as a plain String, is appended to
 * "periodic_invoice/get_periodic_invoice_series/" to form the URL extension.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.pos.PeriodicInvoiceDtoResponse;

public class GetPeriodicInvoiceSeries extends GetSyncer<PeriodicInvoiceDtoResponse> {

    private final String guid;

    public GetPeriodicInvoiceSeries(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // The string is used as given, and no encoding or check is applied here.
        return "periodic_invoice/get_periodic_invoice_series/" + guid;
    }

}
