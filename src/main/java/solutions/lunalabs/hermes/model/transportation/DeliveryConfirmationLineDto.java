/*
 * Ties one delivery document line to the entries recorded against it, the level between
 * DeliveryConfirmationDto and DeliveryConfirmationLineEntryDto.
 */
package solutions.lunalabs.hermes.model.transportation;

import java.util.List;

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
public class DeliveryConfirmationLineDto extends BaseDtoModel {

    private DeliveryDocumentLineDto deliveryDocumentLine;
    private List<DeliveryConfirmationLineEntryDto> entries;
}
