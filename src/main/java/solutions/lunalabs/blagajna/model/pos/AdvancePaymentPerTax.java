/*
 * Holds one tax-rate slice of an advance payment: the base net and VAT amounts, the rate, and the
 * amount used. It is linked to its parent by the parent's guid.
 */
package solutions.lunalabs.blagajna.model.pos;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

/**
 * Advance payment per tax
 */
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Audited
@Entity
@Table
public class AdvancePaymentPerTax extends BaseModel {

    private BigDecimal baseNetAmount;
    private BigDecimal baseVatAmount;
    private BigDecimal taxRate;
    /**
     * AdvancePayment treats this as a gross figure: it sums it directly for used gross and
     * converts it with taxRate for used net.
     */
    private BigDecimal usedAmount;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    private AdvancePayment advancePayment;

    /**
     * Not persisted, so any value set here is lost when the entity is reloaded.
     */
    @Transient
    private BigDecimal soFarUsedAmount;
}
