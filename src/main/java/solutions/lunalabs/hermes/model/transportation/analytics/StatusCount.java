/*
 * Pairs a delivery document status with a boxed count; @Data supplies the accessors, equality and
 * toString.
 */
package solutions.lunalabs.hermes.model.transportation.analytics;

import lombok.Data;

import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;

@Data
public class StatusCount {

    private DeliveryDocumentStatus status;
    private Long count;
}
