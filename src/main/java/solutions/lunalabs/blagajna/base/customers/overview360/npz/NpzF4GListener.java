/*
 * Callback for the two results the NPZ socket exchange delivers.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.npz;

public interface NpzF4GListener {
    void receivedUniqueCode(String code);
    void receivedF4G(String f4gNumber);
}
