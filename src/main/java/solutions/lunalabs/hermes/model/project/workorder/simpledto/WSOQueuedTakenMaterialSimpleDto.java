/*
 * Describes one queued taking of material: a Long date, the id of the available material it draws
 * on, item name and unit, and taken and unallocated BigDecimal quantities.
 */
package solutions.lunalabs.hermes.model.project.workorder.simpledto;

import java.math.BigDecimal;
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
public class WSOQueuedTakenMaterialSimpleDto extends BaseDtoModel {

    private Long date;
    /**
     * Refers to the available material by UUID only, so callers must look it up to get more than
     * this id.
     */
    private UUID wsoAvailableMaterialId;
    private String itemName;
    private String unitOfMeasure;
    private BigDecimal takenQuantity;
    private BigDecimal unallocatedQuantity;
}
