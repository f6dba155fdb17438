package solutions.lunalabs.blagajna.model.pos;

import java.util.List;

import solutions.lunalabs.blagajna.model.company.Company;
import solutions.lunalabs.blagajna.model.customer.Customer;

/**
 * A document that carries transaction items for a company or customer (a transaction or a
 * quotation).
 */
public interface TransactionItemHolder {

    /**
     * The interface does not say whether a holder may lack a company or a customer, so callers
     * should not assume both are set.
     */
    Company getCompany();

    Customer getCustomer();

    List<TransactionItem> getTransactionItems();

}
