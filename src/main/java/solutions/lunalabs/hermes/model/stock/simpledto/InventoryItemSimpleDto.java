/*
 * Summarises one inventory line with its inventory and stock ids, the item cipher and name, its
 * unit, system and scanned quantities, recommended and confirmed changes, and collected comments.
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
public class InventoryItemSimpleDto extends BaseDtoModel {

    /**
     * Ids are Strings here, while InventoryItemScanDto holds the same references as UUID values.
     */
    private String inventoryId;
    private String stockId;
    private String warehouseItemCipher;
    private String warehouseItemName;
    private String unitOfMeasure;
    private BigDecimal systemQuantity;
    private BigDecimal scannedQuantity;
    private BigDecimal recommendedRemovalQty;
    private BigDecimal confirmedRemovedQuantity;
    private BigDecimal confirmedAddedQuantity;
    private String collectedComments;
}
