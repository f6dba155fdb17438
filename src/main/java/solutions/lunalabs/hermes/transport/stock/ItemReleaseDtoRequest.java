/*
 * Bundles optional inputs for a release-note request: an identifier, search text, a warehouse, a
 * status, date bounds and paging. It also carries a full release note, its movement list and a
 * work sub-order view, with @Data generating the bean methods.
 */
package solutions.lunalabs.hermes.transport.stock;

import java.util.List;
import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.enums.ItemReleaseStatus;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.model.stock.ItemReleaseNoteDto;
import solutions.lunalabs.hermes.model.stock.WhMovementDto;

@Data
public class ItemReleaseDtoRequest {
    private String guid;
    private String searchString;
    /**
     * This is a boxed Boolean, so it can be null as well as true or false, and nothing here
     * supplies a default.
     */
    private Boolean includeQueuedWorkSubOrders;
    private UUID warehouseId;
    private ItemReleaseStatus status;
    private Long dateStart;
    private Long dateEnd;
    private PageInfo pageInfo;
    private ItemReleaseNoteDto itemReleaseNote;
    private List<WhMovementDto> whMovements;
    private WorkSubOrderSimpleDto workSubOrderSimpleDto;
}
