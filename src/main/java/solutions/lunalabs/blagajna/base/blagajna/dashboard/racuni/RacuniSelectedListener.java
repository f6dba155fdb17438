/*
 * Callback that receives a chosen transaction, identified by its guid string.
 */
package solutions.lunalabs.blagajna.base.blagajna.dashboard.racuni;

public interface RacuniSelectedListener {
    void transactionSelected(String guid);
}
