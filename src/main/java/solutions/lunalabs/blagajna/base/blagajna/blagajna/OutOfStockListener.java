/*
 * Callback that receives out-of-stock items along with a proceedAnyway flag.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna;

import java.util.List;

import solutions.lunalabs.blagajna.util.OutOfStock;

public interface OutOfStockListener {

    void handle(List<OutOfStock> outItems, Boolean proceedAnyway);
}
