/*
 * Enumerates the kinds of event that can record an item delivery.
 */
package solutions.lunalabs.hermes.enums;

public enum ItemDeliverySource {
    REGULAR_DELIVERY,
    TRANSACTION_REVERT,
    ITEM_RELEASE_REVERT,
    RETURNED_MATERIALS,
    INVENTORY,
    WAREHOUSE_ITEM_IMPORT,
    STOCK_TRANSFER
}
