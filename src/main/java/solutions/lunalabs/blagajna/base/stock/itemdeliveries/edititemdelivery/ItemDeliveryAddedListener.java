/*
 * Callback the edit presenter fires after saving a delivery note and closing its view.
 */
package solutions.lunalabs.blagajna.base.stock.itemdeliveries.edititemdelivery;

public interface ItemDeliveryAddedListener {
    void deliveryAdded();
}
