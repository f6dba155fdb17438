/*
 * Confirms one delivery document: it points to the document in simple form, flags whether it was
 * signed, and holds the confirmed lines and photos.
 */
package solutions.lunalabs.hermes.model.transportation;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IDeliveryConfirmation;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;

/**
 * Any abstract method of IDeliveryConfirmation must be met by these Lombok accessors, since the
 * class writes none; renaming a field renames its accessor and can break that.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class DeliveryConfirmationDto extends BaseDtoModel implements IDeliveryConfirmation {

    private DeliveryDocumentSimpleDto deliveryDocument;
    /**
     * Primitive boolean, so it reads through isSigned() and is false unless set.
     */
    private boolean signed;
    private List<DeliveryConfirmationLineDto> confirmedLines;
    private List<StoredFileDto> photos;
}
