/*
 * Flat set of seller values implementing ISellerInfo: short and long names, hq address parts with
 * country and country code, tax and VAT numbers, a liableForTax flag, a registration number, a
 * bank BIC and a transaction number.
 */
package solutions.lunalabs.hermes.model.pos;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.abstraction.ISellerInfo;

/**
 * Seller details copied onto an issued document.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class SellerInfoDto implements ISellerInfo {

    private String shortName;
    private String longName;
    private String hqStreet;
    private String hqHouseNumber;
    private String hqPostCode;
    private String hqCity;
    private String hqCountry;
    private String hqCountryCode;
    private String taxId;
    private String vatNumber;
    /**
     * The only field that is not a string, a Boolean that can be null when not supplied.
     */
    private Boolean liableForTax;
    private String registrationNumber;
    private String sellerBankBic;
    private String sellerTransactionNumber;
}
