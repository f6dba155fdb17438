/*
 * Records a scanned quantity for one stock entry within one inventory, referring to both by UUID
 * rather than nesting their objects, with a recommended removal quantity and a comment.
 */
package solutions.lunalabs.hermes.model.stock;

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
public class InventoryItemScanDto extends BaseDtoModel {

    private UUID inventoryId;
    private UUID stockId;
    private BigDecimal scannedQuantity;
    private BigDecimal recommendedRemovalQty;
    private String comment;
}
