/*
 * Lists the three statuses a stock transfer note can have: created, confirmed or canceled.
 */
package solutions.lunalabs.hermes.enums;

public enum StockTransferNoteStatus {
    CREATED,
    CONFIRMED,
    CANCELED
}
