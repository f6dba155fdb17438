/*
 * Two kinds of inventory; no other kind can be represented by this type.
 */
package solutions.lunalabs.hermes.enums;

public enum InventoryType {
    IRREGULAR,
    REGULAR;
}
