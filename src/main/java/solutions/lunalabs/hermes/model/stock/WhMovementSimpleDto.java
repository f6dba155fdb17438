/*
 * Flattened movement view that replaces WhMovementDto's nested objects with strings such as
 * warehouseName and itemName, adds a delivery date and note input document, and drops the sum
 * fields.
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
public class WhMovementSimpleDto extends BaseDtoModel {

    private Long deliveryDate;
    private String deliveryNoteInputDocument;
    private String warehouseName;
    private String itemName;
    private String usedCipher;
    private String unitOfMeasure;
    private BigDecimal quantity;
    private BigDecimal cataloguePrice;
    private BigDecimal rebate;
    private BigDecimal vat;
}
