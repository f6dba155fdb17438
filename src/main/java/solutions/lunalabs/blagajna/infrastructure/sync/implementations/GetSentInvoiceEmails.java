/*
 * Configures a GetSyncer for SentMailDtoResponse whose URL extension is the mailing path for sent
 * invoice emails, ending with the caller's guid string.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.mailing.SentMailDtoResponse;

public class GetSentInvoiceEmails extends GetSyncer<SentMailDtoResponse> {

    private final String guid;

    public GetSentInvoiceEmails(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // The guid is not parsed, so any string, null included, reaches the path.
        return "mailing/get_sent_invoice_emails/" + guid;
    }
}
