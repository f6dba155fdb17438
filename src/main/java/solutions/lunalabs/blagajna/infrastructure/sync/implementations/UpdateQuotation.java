/*
 * Sends an updated quotation, optionally with a reverted guid, through AbstractSyncer and reacts
 * to the reply. After a response arrives, afterResponseReceived checks the returned quotations.
 * When any of them is tied to a POS session, it starts SyncMyPosSession through asyncWithHandler.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.pos.QuotationDto;
import solutions.lunalabs.hermes.model.pos.simpledto.QuotationSimpleDto;
import solutions.lunalabs.hermes.transport.pos.QuotationDtoResponse;
import solutions.lunalabs.hermes.transport.transaction.UpdateQuotationDtoRequest;

public class UpdateQuotation extends AbstractSyncer<UpdateQuotationDtoRequest, QuotationDtoResponse> {
    private QuotationDto quotation;
    /**
     * Stays null when the one-argument constructor is used, and is then sent as null.
     */
    private String revertedGuid;

    public UpdateQuotation(QuotationDto quotation) {
        this.quotation = quotation;
    }

    public UpdateQuotation(QuotationDto quotation, String revertedGuid) {
        this.quotation = quotation;
        this.revertedGuid = revertedGuid;
    }

    @Override
    protected String getUrlExtension() {
        return "quotation/update_quotation";
    }

    @Override
    protected UpdateQuotationDtoRequest getRequestObject() {
        UpdateQuotationDtoRequest req = new UpdateQuotationDtoRequest();
        req.setQuotation(quotation);
        req.setRevertedGuid(revertedGuid);
        return req;
    }

    @Override
    protected void afterResponseReceived(QuotationDtoResponse responseObject) {
        // A null response, a missing list or an empty list leaves nothing to check, so no session
        // sync is started.
        if (responseObject == null || responseObject.getQuotations() == null || responseObject.getQuotations().isEmpty()) {
            return;
        }
        // Scans until the first quotation with a session. For example, with three quotations where
        // only the second has one, the loop stops at the second and sync becomes true.
        boolean sync = false;
        for (QuotationSimpleDto q : responseObject.getQuotations()) {
            if (q.getPosSession() != null) {
                sync = true;
                break;
            }
        }

        // At most one SyncMyPosSession is started per response, however many quotations carry a
        // session.
        if (sync) {
            new SyncMyPosSession().asyncWithHandler();
        }
    }
}
