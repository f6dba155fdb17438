package solutions.lunalabs.hermes.abstraction;

import java.math.BigDecimal;
import java.util.UUID;

import solutions.lunalabs.hermes.model.Identifiable;

/**
 * Interface representing an advance payment usage.
 * Tracks which advance payments were used to calculate the advance discount.
 */
public interface IAdvancePayment extends Identifiable {
    /**
     * The advance payment transaction whose money was used
     *
     * @return the advance payment transaction guid
     */
    UUID getAdvancePaymentTransactionGuid();

    /**
     * The net amount (excluding VAT) of this advance payment that was used
     *
     * @return the used net amount
     */
    BigDecimal getUsedNetAmount();

    /**
     * The total amount (including VAT) of this advance payment that was used
     *
     * @return the used amount
     */
    BigDecimal getUsedAmount();

    /**
     * The VAT amount of this advance payment that was used
     *
     * @return the used VAT amount
     */
    BigDecimal getUsedVatAmount();
}
