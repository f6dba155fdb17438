/*
 * Describes one warehouse movement with a quantity and price figures, supplier and manufacturer
 * cipher links, the warehouse and the item.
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
public class WhMovementDto extends BaseDtoModel {

    /**
     * Seven BigDecimal fields in a row: the all-args constructor takes them by position, so
     * reordering them swaps values without a compile error.
     */
    private BigDecimal quantity;
    private BigDecimal cataloguePrice;
    private BigDecimal rebate;
    /**
     * The sums are stored, not computed: nothing here derives rebateSum, purchasePriceSum or
     * fullPriceSum from quantity, price, rebate and vat.
     */
    private BigDecimal rebateSum;
    private BigDecimal purchasePriceSum;
    private BigDecimal vat;
    private BigDecimal fullPriceSum;
    private WhItemCompanyCipherDto supplierCipher;
    private WhItemCompanyCipherDto manufacturerCipher;
    private WarehouseDto warehouse;
    private WarehouseItemDto warehouseItem;
}
