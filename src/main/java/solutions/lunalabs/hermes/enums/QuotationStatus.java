/*
 * Enumerates the three states of a quotation: started, finished or canceled.
 */
package solutions.lunalabs.hermes.enums;

public enum QuotationStatus {
    STARTED,
    FINISHED,
    CANCELED
}
