/*
 * Holds the parameters of a request about work sub-orders: a search string, a sub-order, filter
 * values, paging, warehouse and material selections, and flags for which related data to include;
 * it has no logic of its own.
 */
package solutions.lunalabs.hermes.transport.project.workorder;

import java.util.List;
import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.enums.WorkSubOrderStatus;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.project.workorder.WorkSubOrderDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WSOQueuedTakenMaterialSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;

/**
 * lombok generates getters, setters, a no-args constructor, toString, and equals and hashCode over
 * every field.
 */
@Data
public class WorkSubOrderDtoRequest {

    private String searchString;
    private WorkSubOrderDto workSubOrder;
    /**
     * boxed Booleans can be null when a flag is not set, so unboxing them without a check throws
     * NullPointerException.
     */
    private Boolean includePlannedResources;
    private Boolean includeQueuedTakenMaterials;
    private Boolean includeTakenMaterials;
    private Boolean includeWorkDiaries;
    private Boolean includeUsedMaterial;
    private List<WSOQueuedTakenMaterialSimpleDto> queuedTakenMaterials;
    private Boolean onlyBasicData;
    
    private String guid;
    // zvoleny virtualny sklad
    private String virtualWarehouseId;
    private String itemReleaseNoteId;
    private String workSubOrderId;
    
    // zvoleny sklad
    private String warehouseId;

    // dane item
    private List<WarehouseItemSimpleDto> warehouseItems;

    // vyplnena poznamka
    private String comment;

    // strankovanie
    private PageInfo pageInfo;

    private Boolean onlyActive;

    private Boolean filterByUnusedMaterials;

    private UUID projectId;
    private UUID workOrderId;
    private UUID responsibleEmployeeId;
    private WorkSubOrderStatus status;
    /**
     * boxed Longs, so an unset bound stays null rather than zero.
     */
    private Long startFrom;
    private Long startTo;

}
