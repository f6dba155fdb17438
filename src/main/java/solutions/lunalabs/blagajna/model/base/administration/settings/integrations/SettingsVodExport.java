/*
 * Audited entity that holds export mappings as Conto and Enum string pairs, one pair per category.
 * The categories are bank transfer, cash and credit card payments, closing credit card payments
 * and demands toward buyers, goods and service revenue, and four VAT rates (excused, reduced,
 * special reduced, standard). Two further strings hold buyer identifiers.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.integrations;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class SettingsVodExport extends BaseModel {

    /**
     * Each category keeps its Conto and its Enum as separate nullable strings. A new category
     * needs both columns to keep the pairing.
     */
    @Column
    private String bankTransferPaymentConto;

    @Column
    private String bankTransferPaymentEnum;

    @Column
    private String cashPaymentConto;

    @Column
    private String cashPaymentEnum;

    @Column
    private String closeCreditCardPaymentConto;

    @Column
    private String closeCreditCardPaymentEnum;

    @Column
    private String closeDemandTowardBuyersConto;

    @Column
    private String closeDemandTowardBuyersEnum;

    @Column
    private String creditCardPaymentConto;

    @Column
    private String creditCardPaymentEnum;

    @Column
    private String goodsRevenueEntryConto;

    @Column
    private String goodsRevenueEntryEnum;

    /**
     * overrideBuyerId and physicalBuyerId are the only columns outside the Conto/Enum pattern.
     */
    @Column
    private String overrideBuyerId;

    @Column
    private String physicalBuyerId;

    @Column
    private String serviceRevenueEntryConto;

    @Column
    private String serviceRevenueEntryEnum;

    @Column
    private String vatExcusedConto;

    @Column
    private String vatExcusedEnum;

    @Column
    private String vatReducedConto;

    @Column
    private String vatReducedEnum;

    @Column
    private String vatSpecialReducedConto;

    @Column
    private String vatSpecialReducedEnum;

    @Column
    private String vatStandardConto;

    @Column
    private String vatStandardEnum;

}
