/*
 * Describes one planned resource with a name and quantity, planned and used durations, and either
 * a product, a warehouse item or custom name, details and unit, all as Lombok-built fields on
 * BaseDtoModel.
 */
package solutions.lunalabs.hermes.model.project.workorder;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WSOPlannedResourceDto extends BaseDtoModel {

    private String resourceName;
    private BigDecimal quantity;
    /**
     * Planned and used durations are separate nullable Longs; nothing here checks one against the
     * other.
     */
    private Long milliseconds;
    private Long usedMilliseconds;
    private ProductDto product;
    private WarehouseItemDto warehouseItem;
    /**
     * The custom fields are plain strings beside the product and warehouse item references, and no
     * rule here makes them exclusive.
     */
    private String customResourceName;
    private String customResourceDetails;
    private String customUnitOfMeasure;
}
