/*
 * States of an inventory item, declared alphabetically, so ordinals follow the alphabet.
 */
package solutions.lunalabs.hermes.enums;

public enum InventoryItemStatus {
    CONFIRMED,
    CONFLICTED,
    VALID;
}
