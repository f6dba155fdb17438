/*
 * Ways to resolve a delivery document: mark it, redeliver or resend.
 */
package solutions.lunalabs.hermes.enums;

public enum DeliveryDocumentResolutionStrategy {
    MARK_CURRENT_AS_DELIVERED,
    MARK_CURRENT_AS_SENT,
    REDELIVER,
    RESEND;
}
