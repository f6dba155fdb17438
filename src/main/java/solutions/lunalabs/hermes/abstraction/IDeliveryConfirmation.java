/*
 * Links a delivery confirmation to its delivery document, whose status is readable.
 */
package solutions.lunalabs.hermes.abstraction;

public interface IDeliveryConfirmation {
    IDeliveryDocument getDeliveryDocument();
}
