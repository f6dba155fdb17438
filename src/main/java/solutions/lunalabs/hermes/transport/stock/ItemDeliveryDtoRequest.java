/*
 * Bundles optional request inputs (search text, string identifiers, a warehouse id, a date range,
 * paging info, and a delivery note with its movement list) into one mutable bean whose accessors,
 * equals, hashCode and toString come from Lombok's @Data.
 */
package solutions.lunalabs.hermes.transport.stock;

import java.util.List;
import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.stock.ItemDeliveryNoteDto;
import solutions.lunalabs.hermes.model.stock.WhMovementDto;

@Data
public class ItemDeliveryDtoRequest {
    private String searchString;
    private ItemDeliveryNoteDto itemDeliveryNote;
    private List<WhMovementDto> whMovements;
    private String guid;
    private String projectGuid;
    private UUID warehouseId;
    /**
     * Both bounds are boxed Longs, so an unset bound stays null rather than zero.
     */
    private Long dateStart;
    private Long dateEnd;
    private PageInfo pageInfo;
}
