package solutions.lunalabs.hermes.abstraction;

import java.math.BigDecimal;

import solutions.lunalabs.hermes.model.Identifiable;

/**
 * Identifiable payment: a BigDecimal amount together with the IPaymentType used.
 */
public interface IPayment extends Identifiable {
    IPaymentType getPaymenttype();
    BigDecimal getAmount();
}
