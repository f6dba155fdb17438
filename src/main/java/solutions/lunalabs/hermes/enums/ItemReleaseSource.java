/*
 * Enumerates the origins an item release can be tagged with.
 */
package solutions.lunalabs.hermes.enums;

public enum ItemReleaseSource {
    REGULAR_RELEASE,
    TRANSACTION,
    WSO_RELEASE,
    INVENTORY,
    STOCK_TRANSFER
}
