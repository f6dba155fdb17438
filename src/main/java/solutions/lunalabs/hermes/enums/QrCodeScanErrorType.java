/*
 * Enumerates the reasons a QR code scan can fail, from an invalid code to missing subscriptions.
 */
package solutions.lunalabs.hermes.enums;

public enum QrCodeScanErrorType {
    QR_CODE_NOT_VALID,
    SMART_CONSOLE_NOT_FOUND,
    NO_ACTIVE_SUBSCRIPTIONS,
    SELECTED_SUBSCRIPTION_NOT_FOUND
}
