package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transaction.TransactionDtoResponse;

/**
 * Lists the advance payments tied to one offer, identified by the offer id in the URL.
 */
public class GetAdvancePaymentsForOffer extends GetSyncer<TransactionDtoResponse> {

    private final String offerId;

    public GetAdvancePaymentsForOffer(String offerId) {
        super();
        this.offerId = offerId;
    }


    @Override
    protected String getUrlExtension() {
        // The offer id is appended unencoded, so characters such as "/" would change the path.
        return "transaction/get_advance_payments_for_offer/" + offerId;
    }
}
