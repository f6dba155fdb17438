/*
 * Export settings: two buyer ids, then eleven pairs of an Enum and a Conto string, one pair per
 * revenue, payment, VAT or closing entry. Both members of each pair are plain strings; the Enum
 * suffix does not make them Java enums.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.integration;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class SettingsVodExportDto extends BaseDtoModel {

    private String physicalBuyerId;
    private String overrideBuyerId;
    /**
     * Every pair follows the same naming, xEnum then xConto, so a new entry type takes two fields
     * in that order.
     */
    private String serviceRevenueEntryEnum;
    private String serviceRevenueEntryConto;
    private String goodsRevenueEntryEnum;
    private String goodsRevenueEntryConto;
    private String bankTransferPaymentEnum;
    private String bankTransferPaymentConto;
    private String creditCardPaymentEnum;
    private String creditCardPaymentConto;
    private String cashPaymentEnum;
    private String cashPaymentConto;
    private String vatExcusedEnum;
    private String vatExcusedConto;
    private String vatSpecialReducedEnum;
    private String vatSpecialReducedConto;
    private String vatReducedEnum;
    private String vatReducedConto;
    private String vatStandardEnum;
    private String vatStandardConto;
    private String closeDemandTowardBuyersEnum;
    private String closeDemandTowardBuyersConto;
    private String closeCreditCardPaymentEnum;
    private String closeCreditCardPaymentConto;
}
