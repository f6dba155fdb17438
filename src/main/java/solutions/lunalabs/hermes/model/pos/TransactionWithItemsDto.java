package solutions.lunalabs.hermes.model.pos;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A transaction together with its items, as the server returns it after saving, finishing or reverting.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class TransactionWithItemsDto {

    private TransactionDto transaction;
    /**
     * Held beside the transaction, whose own transactionItems and transactionFreeTexts fields are
     * separate lists.
     */
    private List<TransactionItemDto> items;
    private List<TransactionFreeTextDto> freeTexts;
}
