/*
 * Balance sheet states: open, converting, converted, finished or canceled.
 */
package solutions.lunalabs.hermes.enums;

public enum BalanceSheetStatus {
    CANCELED,
    CONVERTED,
    CONVERTING,
    FINISHED,
    OPEN;
}
