/*
 * Reduced warehouse item that keeps codes, names, norm data and quantities, and adds used, taken
 * and needed quantities plus warehouse names and ids that WarehouseItemDto does not have.
 */
package solutions.lunalabs.hermes.model.stock.simpledto;

import java.math.BigDecimal;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.offer.simpledto.NormSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WarehouseItemSimpleDto extends BaseDtoModel {

    private String cipher;
    private String name;
    private String displayedName;
    private String description;
    private String ean;
    private String merskaEnota;
    /**
     * Named normSimpleDto, so its accessors are getNormSimpleDto and setNormSimpleDto, not getNorm
     * as in WarehouseItemDto.
     */
    private NormSimpleDto normSimpleDto;
    private Integer normMinutes;
    private Integer midDecimalPlaces;
    private Integer endDecimalPlaces;
    private Long plannedTime;
    private BigDecimal weight;
    private BigDecimal minQuantityWarning;
    private BigDecimal currentQuantity;
    private BigDecimal quantitySum;
    /**
     * Three more quantity fields beside currentQuantity and quantitySum; none is computed from
     * another here.
     */
    private BigDecimal usedQuantity;
    private BigDecimal takenQuantity;
    private BigDecimal neededQuantity;
    private String warehouseName;
    private String virtualWarehouseName;
    /**
     * UUID ids next to the name strings above; nothing here keeps ids and names matching.
     */
    private UUID forWarehouseId;
    private UUID forVirtualWarehouseId;
}
