/*
 * Flattened view of one inventory scan, giving its time, scanned and recommended removal
 * quantities, unit, comment, and the user and device as display strings; unlike
 * InventoryItemScanDto it holds no inventory or stock id.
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
public class InventoryItemScanSimpleDto extends BaseDtoModel {

    private Long scanTime;
    private BigDecimal scannedQuantity;
    private BigDecimal recommendedRemovalQty;
    private String unitOfMeasure;
    private String comment;
    private String userString;
    private String deviceString;
}
