/*
 * Three send options for a user's copy of an invoice, one per constant.
 */
package solutions.lunalabs.hermes.enums;

public enum InvoiceForUser {
    DO_NOT_SEND,
    SEND_COPY,
    SEND_HIDDEN_COPY;
}
