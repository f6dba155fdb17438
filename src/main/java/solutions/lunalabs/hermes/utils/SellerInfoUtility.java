/*
 * Builds a SellerInfoDto from instance settings by copying names, headquarters address, tax and
 * registration data and the main bank account. Address fields are left unset when there is no
 * headquarters address, and bank fields when there is no main bank account.
 */
package solutions.lunalabs.hermes.utils;

import solutions.lunalabs.hermes.abstraction.IInstanceSettings;
import solutions.lunalabs.hermes.model.pos.SellerInfoDto;

public class SellerInfoUtility {

    public static SellerInfoDto create(IInstanceSettings is) {
        SellerInfoDto sellerInfo = new SellerInfoDto();
        sellerInfo.setShortName(is.getShortName());
        sellerInfo.setLongName(is.getLongName());
        if (is.getHqAddress() != null) {
            sellerInfo.setHqStreet(is.getHqAddress().getStreet());
            sellerInfo.setHqHouseNumber(is.getHqAddress().getHouseNumber());
            sellerInfo.setHqPostCode(is.getHqAddress().getPostCode());
            sellerInfo.setHqCity(is.getHqAddress().getCity());
            sellerInfo.setHqCountry(is.getHqAddress().getCountry());
            sellerInfo.setHqCountryCode(is.getHqAddress().getCountryCode());
        }
        // The tax id comes from getIdZaDDV and the VAT number from getVat, two separate settings.
        sellerInfo.setTaxId(is.getIdZaDDV());
        sellerInfo.setVatNumber(is.getVat());
        sellerInfo.setLiableForTax(is.getLiableForTax());
        sellerInfo.setRegistrationNumber(is.getRegistrationNumber());
        if (is.getMainBankAccount() != null) {
            // The BIC needs a bank on the account, but the IBAN is copied whenever the account
            // itself exists.
            if (is.getMainBankAccount().getBank() != null) {
                sellerInfo.setSellerBankBic(is.getMainBankAccount().getBank().getBic());
            }
            sellerInfo.setSellerTransactionNumber(is.getMainBankAccount().getIban());
        }
        return sellerInfo;
    }
}
