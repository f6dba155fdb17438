/*
 * Delivery document states, declared from DRAFT to DELIVERED_WITH_EXCEPTIONS; Lombok generates
 * getLabel, which returns the key each constant passes to the constructor.
 */
package solutions.lunalabs.hermes.enums;

import lombok.Getter;

/**
 * Delivery document states; the label is a translation key.
 */
@Getter
public enum DeliveryDocumentStatus {
    DRAFT("draft"),
    SENT("sent"),
    FAILED_SENDING("failedSending"),
    NOT_RECEIVED_FROM_VENDOR("notReceivedFromVendor"),
    READY_TO_DELIVER("readyToDeliver"),
    REDELIVERY("redelivery"),
    DELIVERED("delivered"),
    DELIVERED_WITH_EXCEPTIONS("deliveredWithExceptions");

    private final String label;

    DeliveryDocumentStatus(String label) {
        this.label = label;
    }
}
