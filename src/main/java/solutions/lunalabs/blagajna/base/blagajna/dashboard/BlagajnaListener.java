/*
 * Callback with one method, zapri, which takes no arguments and returns nothing.
 */
package solutions.lunalabs.blagajna.base.blagajna.dashboard;

public interface BlagajnaListener {

    void zapri();

}
