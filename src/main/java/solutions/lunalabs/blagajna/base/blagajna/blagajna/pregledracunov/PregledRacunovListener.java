/*
 * Callback contract with two events: closing and choosing a Transaction.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov;

import solutions.lunalabs.blagajna.model.pos.Transaction;

public interface PregledRacunovListener {

    void close();
    void transactionSelected(Transaction transaction);

}
