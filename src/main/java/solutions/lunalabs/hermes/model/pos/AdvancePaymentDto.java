/*
 * Holds an advance payment split into per-tax-rate entries and derives three totals from them.
 * getUsedAmount and getUsedNetAmount each add up one field over perTaxes, and getUsedVatAmount
 * subtracts the second from the first. Jackson ignores all three, so the totals are recomputed
 * from the entries on each call and never written to JSON.
 */
package solutions.lunalabs.hermes.model.pos;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IAdvancePayment;
import solutions.lunalabs.hermes.enums.TransactionStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class AdvancePaymentDto extends BaseDtoModel implements IAdvancePayment {

    private UUID advancePaymentTransactionGuid;
    private List<AdvancePaymentPerTaxDto> perTaxes;
    private String advPayTransactionNumber;
    private TransactionStatus advPayTransactionStatus;

    /**
     * Sum of the used gross amounts of all tax rates, null when perTaxes is not set.
     */
    @Override
    @JsonIgnore
    public BigDecimal getUsedAmount() {
        if (perTaxes == null) {
            return null;
        }
        // Entries with a null amount are skipped, so an empty list gives zero, not null; a null
        // entry in the list throws NullPointerException.
        BigDecimal sum = BigDecimal.ZERO;
        for (AdvancePaymentPerTaxDto perTax : perTaxes) {
            if (perTax.getUsedAmount() != null) {
                sum = sum.add(perTax.getUsedAmount());
            }
        }
        return sum;
    }

    /**
     * Sum of the used net amounts of all tax rates, null when perTaxes is not set.
     */
    @Override
    @JsonIgnore
    public BigDecimal getUsedNetAmount() {
        if (perTaxes == null) {
            return null;
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (AdvancePaymentPerTaxDto perTax : perTaxes) {
            if (perTax.getUsedNetAmount() != null) {
                sum = sum.add(perTax.getUsedNetAmount());
            }
        }
        return sum;
    }

    @Override
    @JsonIgnore
    public BigDecimal getUsedVatAmount() {
        BigDecimal usedNetAmount = getUsedNetAmount();
        BigDecimal usedAmount = getUsedAmount();
        // Both sums are null only when perTaxes is null. Example: entries with used 122 and net
        // 100, and used 109.5 and net 100, give 231.5 minus 200, so 31.5.
        if (usedNetAmount == null || usedAmount == null) {
            return null;
        }
        return usedAmount.subtract(usedNetAmount);
    }
}
