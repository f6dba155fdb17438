/*
 * Issues the periodic invoice identified by a UUID through a GetSyncer call to
 * periodic_invoice/issue/<guid>, with a PeriodicInvoiceDtoResponse result. The guid is set at
 * construction.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.pos.PeriodicInvoiceDtoResponse;

public class IssuePeriodicInvoice extends GetSyncer<PeriodicInvoiceDtoResponse> {

    private UUID guid;

    public IssuePeriodicInvoice(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "periodic_invoice/issue/" + guid;
    }
}
