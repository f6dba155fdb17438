/*
 * Records an advance payment belonging to a transaction, holds the guid of a separate advance
 * payment transaction, and is split into per-tax-rate parts that it owns and cascades. The used
 * gross, net and VAT amounts are not stored; they are computed on demand from the parts. Gross
 * adds each part's used amount, net converts each used amount with its tax rate through
 * DecimalUtil.calculateNetFromGross, and VAT is gross minus net. All three return null when the
 * parts list is null and are hidden from JSON.
 */
package solutions.lunalabs.blagajna.model.pos;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.abstraction.IAdvancePayment;
import solutions.lunalabs.hermes.enums.TransactionStatus;
import solutions.lunalabs.hermes.utils.DecimalUtil;

/**
 * Advance payment
 */
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Audited
@Entity
@Table
public class AdvancePayment extends BaseModel implements IAdvancePayment {

    private UUID advancePaymentTransactionGuid;

    //region Advance Payment

    @OneToMany(mappedBy = "advancePayment", cascade = CascadeType.ALL, fetch = FetchType.LAZY,
            orphanRemoval = true)
    private List<AdvancePaymentPerTax> perTaxes;
    //endregion

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    private Transaction transaction;

    //region Used advance payment

    /**
     * Net amount being used by the source transaction
     */
    @Override
    @JsonIgnore
    public BigDecimal getUsedNetAmount() {
        // A null list yields null rather than zero, while an empty list yields zero, so callers
        // can tell an unset collection apart from one with no usage.
        if (perTaxes != null) {
            BigDecimal sum = BigDecimal.ZERO;
            for (AdvancePaymentPerTax appt : perTaxes) {
                // A part is summed only when both its used amount and its rate are present,
                // whereas getUsedAmount requires only the used amount.
                if (appt.getUsedAmount() != null && appt.getTaxRate() != null) {
                    sum = sum.add(DecimalUtil.calculateNetFromGross(appt.getUsedAmount(), appt.getTaxRate()));
                }
            }
            return sum;
        } else {
            return null;
        }
    }

    /**
     * Gross amount being used by the source transaction
     */
    @Override
    @JsonIgnore
    public BigDecimal getUsedAmount() {
        if (perTaxes != null) {
            BigDecimal sum = BigDecimal.ZERO;
            for (AdvancePaymentPerTax appt : perTaxes) {
                // A null used amount counts as nothing used; for example, parts with 100 and null
                // add up to 100.
                if (appt.getUsedAmount() != null) {
                    sum = sum.add(appt.getUsedAmount());
                }
            }
            return sum;
        } else {
            return null;
        }
    }

    /**
     * VAT is gross minus net; for example, a used gross of 122 and a used net of 100 give 22. If
     * either sum is null, the result is null.
     */
    @Override
    @JsonIgnore
    public BigDecimal getUsedVatAmount() {
        BigDecimal usedNetAmount = getUsedNetAmount();
        BigDecimal usedAmount = getUsedAmount();

        if (usedNetAmount == null || usedAmount == null) {
            return null;
        } else {
            return usedAmount.subtract(usedNetAmount);
        }
    }
    //endregion

    //region Advance Payment Transaction

    @Transient
    private String advPayTransactionNumber;

    /**
     * This and advPayTransactionNumber are neither stored nor audited, so after loading they stay
     * null until a caller fills them in.
     */
    @Transient
    private TransactionStatus advPayTransactionStatus;
    //endregion
}
