/*
 * Carries the result of item-release stock calls: note summaries or one full note, work
 * sub-orders, warehouse movements, available materials and paging data, with accessors generated
 * by Lombok's @Data.
 */
package solutions.lunalabs.hermes.transport.stock;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.project.workorder.WorkSubOrderDto;
import solutions.lunalabs.hermes.model.stock.ItemReleaseNoteDto;
import solutions.lunalabs.hermes.model.stock.WSOAvailableMaterialDto;
import solutions.lunalabs.hermes.model.stock.WhMovementDto;
import solutions.lunalabs.hermes.model.stock.simpledto.ItemReleaseNoteSimpleDto;

@Data
public class ItemReleaseDtoResponse {
    private List<ItemReleaseNoteSimpleDto> itemReleaseNotes;
    private ItemReleaseNoteDto itemReleaseNote;
    private List<WorkSubOrderDto> workSubOrders;
    /**
     * Holds the same element type as workSubOrders but in a separate list, so queued entries stay
     * apart from the others.
     */
    private List<WorkSubOrderDto> queuedWorkSubOrders;
    private List<WhMovementDto> whMovements;
    private List<WSOAvailableMaterialDto> availableMaterials;
    private PageInfo pageInfo;
}
