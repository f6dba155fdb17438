/*
 * Describes an active stock quantity with its unit and warehouse as plain strings, linked to a
 * warehouse movement in its simple form.
 */
package solutions.lunalabs.hermes.model.stock;

import java.math.BigDecimal;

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
public class ActiveStockDto extends BaseDtoModel {

    /**
     * BigDecimal keeps the quantity exact; compare values with compareTo, since equals also
     * compares scale.
     */
    private BigDecimal activeQuantity;
    private String unitOfMeasure;
    private String warehouseName;
    private String deliveryNoteInputDocument;
    private WhMovementSimpleDto whMovement;
}
