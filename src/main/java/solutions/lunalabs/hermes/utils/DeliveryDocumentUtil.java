package solutions.lunalabs.hermes.utils;

import solutions.lunalabs.hermes.abstraction.IDeliveryDocument;
import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentSimpleDto;

/**
 * Helpers that accept a null document instead of throwing.
 */
public class DeliveryDocumentUtil {

    /**
     * Delivered in full or with exceptions; a null document is not delivered.
     */
    public static boolean isDelivered(IDeliveryDocument deliveryDocument) {
        // Any other status, including a null one, counts as not delivered.
        return deliveryDocument != null
                && (deliveryDocument.getStatus() == DeliveryDocumentStatus.DELIVERED
                || deliveryDocument.getStatus() == DeliveryDocumentStatus.DELIVERED_WITH_EXCEPTIONS);
    }

    /**
     * The document number; an empty string for a missing document or number.
     */
    public static String getDocumentId(DeliveryDocumentSimpleDto deliveryDocument) {
        if (deliveryDocument == null || deliveryDocument.getDocumentNumber() == null) {
            return "";
        }
        return deliveryDocument.getDocumentNumber();
    }
}
