package solutions.lunalabs.hermes.abstraction;

import solutions.lunalabs.hermes.model.Identifiable;

/**
 * Named payment type with a boxed flag for UPN QR code generation.
 */
public interface IPaymentType extends Identifiable {
    String getName();
    Boolean getGenerateUpnQrCode();
}
