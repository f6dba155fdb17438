/*
 * Decides whether a transaction has what an eslog document needs and returns a message key for the
 * first thing missing, or an empty string when every check passes. The checks run in a fixed
 * order: customer or company name, seller headquarters address, customer or company address,
 * seller bank data, seller tax ID.
 */
package solutions.lunalabs.blagajna.base.util;

import solutions.lunalabs.blagajna.util.AddressUtil;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class ESlogUtil {

    /**
     * Only the first failing check is reported. A transaction with neither a customer name nor a
     * company name yields "customerNotSet" even when the seller data is also missing.
     */
    public static String getEslogNotReadyReasonKey(TransactionDto transaction) {
        if (StringUtils.empty(transaction.getCustomerName()) && StringUtils.empty(transaction.getCompanyIme())) {
            return "customerNotSet";
        } else if (transaction.getSellerInfo() == null || AddressUtil.addressNotValid(
                transaction.getSellerInfo().getHqHouseNumber(),
                transaction.getSellerInfo().getHqStreet(),
                transaction.getSellerInfo().getHqCity(),
                transaction.getSellerInfo().getHqPostCode(),
                transaction.getSellerInfo().getHqCountry(),
                transaction.getSellerInfo().getHqCountryCode()
        )) {
            return "eslogSellerAddressNotSet";
        } else if (AddressUtil.addressNotValid(transaction.getCustomer()) && AddressUtil.addressNotValid(transaction.getCompany())) {
            return "eslogCustomerAddressNotSet";
        } else if (transaction.getSellerInfo() != null && StringUtils.empty(transaction.getSellerInfo().getSellerBankBic()) || StringUtils.empty(transaction.getSellerInfo().getSellerTransactionNumber())) {
            return "eslogSellerAccountNotSet";
        } else if (StringUtils.empty(transaction.getSellerInfo().getTaxId())) {
            return "eslogSellerTaxIdNotSet";
        }
        // An empty key means every check passed.
        return "";
    }

}
