/*
 * Response bean for transactions, with Lombok-generated accessors, equality and a no-argument
 * constructor, so every field starts null until set.
 */
package solutions.lunalabs.blagajna.transport.transaction;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

import solutions.lunalabs.blagajna.model.pos.Transaction;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.pos.TransactionPreview;

@NoArgsConstructor
@Data
public class TransactionResponse {
    private Transaction transaction;
    private List<Transaction> transactions;
    /**
     * Holds TransactionPreview elements, a different type from the Transaction list above.
     */
    private List<TransactionPreview> transactionsPreview;
    /**
     * Boxed Boolean, so null is possible besides true and false.
     */
    private Boolean success;
    private PageInfo pageInfo;
}
