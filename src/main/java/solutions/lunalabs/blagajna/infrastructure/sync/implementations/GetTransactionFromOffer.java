/*
 * Fetches the transaction derived from an offer through a GetSyncer, appending the offer
 * identifier string to the path unchanged.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transaction.TransactionDtoResponse;

public class GetTransactionFromOffer extends GetSyncer<TransactionDtoResponse> {
    
    private final String guid;
    
    public GetTransactionFromOffer(String guid) {
        this.guid = guid;
    }
    
    @Override
    protected String getUrlExtension() {
        // No format check is made, so a null guid gives a path ending in the text null.
        return "offer/get_transaction_from_offer/"+guid;
    }
}
