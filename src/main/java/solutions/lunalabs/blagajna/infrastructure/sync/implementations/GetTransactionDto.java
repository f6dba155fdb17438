/*
 * Fetches one transaction with its items through a GetSyncer, appending the identifier string to
 * the path unchanged.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.model.pos.TransactionWithItemsDto;

public class GetTransactionDto extends GetSyncer<TransactionWithItemsDto> {
    
    private final String uuid;
    
    public GetTransactionDto(String uuid) {
        this.uuid = uuid;
    }
    
    @Override
    protected String getUrlExtension() {
        // For example, uuid "t1" gives transaction/get_transaction_dto/t1, and a null uuid gives a
        // path ending in null.
        return "transaction/get_transaction_dto/" + uuid;
    }
}
