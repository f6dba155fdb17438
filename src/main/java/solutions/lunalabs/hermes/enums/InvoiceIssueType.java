/*
 * How an invoice is issued: automatic or manual, with no third mode.
 */
package solutions.lunalabs.hermes.enums;

public enum InvoiceIssueType {
    AUTOMATIC,
    MANUAL;
}
