/*
 * Type for an automatic payment's status; it declares no constants.
 */
package solutions.lunalabs.hermes.enums;

public enum AutomaticPaymentStatus {
}
