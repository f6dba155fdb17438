/*
 * Names the extra requirements a QR code scan can impose; SUBSCRIPTION is the only one.
 */
package solutions.lunalabs.hermes.enums;

public enum QrCodeScanAdditionalRequirementsType {
    SUBSCRIPTION
}
