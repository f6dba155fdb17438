/*
 * Transaction helpers: deciding whether the buyer is domestic, checking that transactions carry
 * the buyer, seller and payment data a document needs, and attaching a customer to an item's
 * subscription, contract and membership.
 */
package solutions.lunalabs.blagajna.util;

import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.pos.Transaction;
import solutions.lunalabs.blagajna.model.pos.TransactionItem;
import solutions.lunalabs.blagajna.model.pos.TransactionItemHolder;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.utils.StringUtils;

public class TransactionUtil {
    
    /**
     * Returns null when no country can be compared; a company country code takes precedence over
     * the customer's.
     */
    public static Boolean customerIsLocal(TransactionItemHolder holder, String defaultCountryCode) {
        if (holder != null && StringUtils.notEmpty(defaultCountryCode)) {
            if (holder.getCompany() != null && StringUtils.notEmpty(holder.getCompany().getCountryCode())) {
                return defaultCountryCode.equals(holder.getCompany().getCountryCode());
            } else if (holder.getCustomer() != null && StringUtils.notEmpty(holder.getCustomer().getCountryCode())) {
                return defaultCountryCode.equals(holder.getCustomer().getCountryCode());
            }
        }
        return null;
    }
    
    /**
     * Checks each transaction in turn and throws IllegalArgumentException with a localized message
     * at the first missing item: buyer name, seller address, buyer address, payment account,
     * seller tax id.
     */
    public static void validateTransactionForDocument(Transaction... transactions) {
        for (Transaction transaction : transactions) {
            if (StringUtils.empty(transaction.getCustomerName()) && StringUtils.empty(transaction.getCompanyIme())) {
                throw new IllegalArgumentException(Lbl.forKey("customerNotSet"));
            }
            if (transaction.getSellerInfo() == null || AddressUtil.addressNotValid(transaction.getSellerInfo().getHqHouseNumber(),
                    transaction.getSellerInfo().getHqStreet(),
                    transaction.getSellerInfo().getHqCity(),
                    transaction.getSellerInfo().getHqPostCode(),
                    transaction.getSellerInfo().getHqCountry(),
                    transaction.getSellerInfo().getHqCountryCode())) {
                throw new IllegalArgumentException(Lbl.forKey("eslogSellerAddressNotSet"));
            }
            if (AddressUtil.addressNotValid(transaction.getCustomer()) && AddressUtil.addressNotValid(transaction.getCompany())) {
                throw new IllegalArgumentException(Lbl.forKey("eslogCustomerAddressNotSet"));
            }
            // A null payments list skips this check, but an empty list fails it, since noneMatch
            // is true for an empty stream.
            if (transaction.getPayments() != null && transaction.getPayments().stream().noneMatch(e -> e.getIban() != null && e.getBankBic() != null)) {
                throw new IllegalArgumentException(Lbl.forKey("eslogSellerAccountNotSet"));
            }
            // Seller info cannot be null here, because the address check above would already have
            // thrown.
            if (StringUtils.empty(transaction.getSellerInfo().getTaxId())) {
                throw new IllegalArgumentException(Lbl.forKey("eslogSellerTaxIdNotSet"));
            }
        }
    }

    /**
     * Sets the customer on each item's subscription, subscription contract and membership,
     * skipping those that are null.
     */
    public static void attachCustomerToTransactionItems(Transaction transaction, Customer customer){
        for (TransactionItem item : transaction.getTransactionItems()) {
            if (item.getSubscription() != null) {
                item.getSubscription().setCustomer(customer);
            }
            if (item.getSubscriptionContract() != null) {
                item.getSubscriptionContract().setCustomer(customer);}
            if (item.getMembership() != null) {
                item.getMembership().setCustomer(customer);
            }
        }
    }

}
