/*
 * Groups seller and headquarters details into columns embedded straight into the owning entity's
 * table, as Quotation does. Lombok's @Data supplies accessors and equals and hashCode over every
 * field, so two instances holding the same values are equal.
 */
package solutions.lunalabs.blagajna.model.pos;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import solutions.lunalabs.hermes.abstraction.ISellerInfo;

@Embeddable
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SellerInfo implements ISellerInfo {

    @Column
    private String hqCity;

    @Column
    private String hqCountry;

    @Column
    private String hqCountryCode;

    @Column
    private String hqHouseNumber;

    @Column
    private String hqPostCode;

    @Column
    private String hqStreet;

    /**
     * Nullable Boolean, so the value can be true, false or unset.
     */
    @Column
    private Boolean liableForTax;

    @Column
    private String longName;

    @Column
    private String registrationNumber;

    @Column
    private String sellerBankBic;

    @Column
    private String sellerTransactionNumber;

    @Column
    private String shortName;

    @Column
    private String taxId;

    @Column
    private String vatNumber;

}
