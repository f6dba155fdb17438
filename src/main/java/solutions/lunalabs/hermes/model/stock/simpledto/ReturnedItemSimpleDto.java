/*
 * One returned line: the warehouse item's id as a String with its name, a description, unit and
 * returned quantity; ItemReturnNoteDto holds a list of these.
 */
package solutions.lunalabs.hermes.model.stock.simpledto;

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
public class ReturnedItemSimpleDto extends BaseDtoModel {

    private String warehouseItemId;
    private String warehouseItemName;
    private String description;
    private String unitOfMeasure;
    private BigDecimal quantity;
}
