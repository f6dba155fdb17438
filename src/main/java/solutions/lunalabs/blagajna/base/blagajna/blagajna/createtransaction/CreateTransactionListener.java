/*
 * Callback a caller implements to receive the UUID of a newly created transaction.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.createtransaction;

import java.util.UUID;

public interface CreateTransactionListener {
    void transactionCreated(UUID transaction);
}
