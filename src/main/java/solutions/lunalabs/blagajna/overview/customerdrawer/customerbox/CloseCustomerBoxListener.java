/*
 * Callback a customer box invokes when its display timer expires.
 */
package solutions.lunalabs.blagajna.overview.customerdrawer.customerbox;

public interface CloseCustomerBoxListener {

  void handle();
}
