/*
 * Summarises one route stop by its sequence, the location id and text, and two counts of delivery
 * documents.
 */
package solutions.lunalabs.hermes.model.transportation;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class RouteStopSimpleDto extends BaseDtoModel {

    private int sequence;
    private UUID locationId;
    private String locationText;
    /**
     * Primitive ints default to 0, and nothing here checks the delivered count against the total.
     */
    private int deliveryDocumentCount;
    private int deliveredDocumentsCount;
}
