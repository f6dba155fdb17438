/*
 * Four invoice kinds, declared alphabetically; NO_INVOICE is itself one of the choices.
 */
package solutions.lunalabs.hermes.enums;

public enum InvoiceType {
    NOPRINTZ_INVOICE,
    NO_INVOICE,
    PDF_INVOICE,
    REGULAR_INVOICE;
}
