/*
 * Callback a drawer presenter invokes once its last counted box closes.
 */
package solutions.lunalabs.blagajna.overview.customerdrawer;

public interface CloseCustomerDrawerListener {

    void handle();

}
