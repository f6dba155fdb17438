/*
 * Exposes only a delivery document's status as a DeliveryDocumentStatus value.
 */
package solutions.lunalabs.hermes.abstraction;

import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;

public interface IDeliveryDocument {
    DeliveryDocumentStatus getStatus();
}
