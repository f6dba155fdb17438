/*
 * Carries a list of delivery document ids as Strings, with @Data accessors and equality.
 */
package solutions.lunalabs.hermes.model.transportation;

import java.util.List;

import lombok.Data;

@Data
public class AttachedDeliveryDocumentsDto {

    private List<String> deliveryDocumentIds;
}
