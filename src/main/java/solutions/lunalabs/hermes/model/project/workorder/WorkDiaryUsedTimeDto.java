/*
 * Records one entry of work time in a diary: name, description, quantity with its unit and a Long
 * used time, linked to a warehouse item and a planned resource through their simple DTOs, with
 * Lombok accessors and builders.
 */
package solutions.lunalabs.hermes.model.project.workorder;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WSOPlannedResourceSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WorkDiaryUsedTimeDto extends BaseDtoModel {

    private String workName;
    private String description;
    private BigDecimal quantity;
    private String unitOfMeasure;
    private Long usedTime;
    /**
     * The two links hold simple DTOs, not the full WarehouseItemDto or WSOPlannedResourceDto, so
     * only their reduced fields travel with an entry.
     */
    private WarehouseItemSimpleDto warehouseItem;
    private WSOPlannedResourceSimpleDto wsoPlannedResource;
}
