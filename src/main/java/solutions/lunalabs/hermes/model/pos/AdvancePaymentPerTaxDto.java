/*
 * One tax-rate entry of an advance payment: base net and VAT amounts at a rate, the gross and net
 * amounts used from it, and the amount used so far.
 */
package solutions.lunalabs.hermes.model.pos;

import java.math.BigDecimal;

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
public class AdvancePaymentPerTaxDto extends BaseDtoModel {

    private BigDecimal baseNetAmount;
    private BigDecimal baseVatAmount;
    private BigDecimal taxRate;
    /**
     * Gross amount used from this tax rate.
     */
    private BigDecimal usedAmount;
    /**
     * AdvancePaymentDto sums this field over all entries, skipping it when null.
     */
    private BigDecimal usedNetAmount;
    private BigDecimal soFarUsedAmount;
}
