/*
 * States of an inventory, declared alphabetically, so ordinal and compareTo follow the names.
 */
package solutions.lunalabs.hermes.enums;

public enum InventoryStatus {
    CREATED,
    ENDED,
    FINISHED,
    IN_PROGRESS;
}
