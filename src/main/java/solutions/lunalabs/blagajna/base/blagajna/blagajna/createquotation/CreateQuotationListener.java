/*
 * Callback a caller implements to be told that a quotation was created.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.createquotation;

public interface CreateQuotationListener {
    void quotationCreated();
}
