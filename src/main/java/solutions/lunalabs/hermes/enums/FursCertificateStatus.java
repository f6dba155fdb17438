/*
 * Certificate states: valid, expiring soon or expired.
 */
package solutions.lunalabs.hermes.enums;

public enum FursCertificateStatus {
    EXPIRED,
    EXPIRING_SOON,
    VALID;
}
