/*
 * A slim view of a delivery document, exposed under the IDeliveryDocument interface, that carries
 * its number, its status and the time it was delivered.
 */
package solutions.lunalabs.hermes.model.transportation;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IDeliveryDocument;
import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class DeliveryDocumentSimpleDto extends BaseDtoModel implements IDeliveryDocument {

    private String documentNumber;
    private DeliveryDocumentStatus status;
    /**
     * A LocalDateTime with no zone or offset; it stays null until set, also on instances made by
     * the builder.
     */
    private LocalDateTime deliveredDate;
}
