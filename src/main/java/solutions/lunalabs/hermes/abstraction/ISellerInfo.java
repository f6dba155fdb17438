package solutions.lunalabs.hermes.abstraction;

/**
 * Seller data as flat strings: short and long name, headquarters address parts, tax and VAT ids,
 * registration number, transaction number and tax-liability flag.
 */
public interface ISellerInfo {
    String getShortName();
    String getLongName();
    String getHqStreet();
    String getHqHouseNumber();
    String getHqPostCode();
    String getHqCity();
    String getHqCountry();
    String getHqCountryCode();
    String getTaxId();
    String getVatNumber();
    Boolean getLiableForTax();
    String getRegistrationNumber();
    String getSellerTransactionNumber();
}
