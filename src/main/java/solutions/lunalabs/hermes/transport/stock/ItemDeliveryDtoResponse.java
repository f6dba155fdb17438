/*
 * Bundles what a delivery-note response can carry: a list of simple note views with paging info,
 * or one note in both full and simple form with its movements. Lombok's @Data generates the
 * accessors, and unset fields stay null.
 */
package solutions.lunalabs.hermes.transport.stock;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.stock.ItemDeliveryNoteDto;
import solutions.lunalabs.hermes.model.stock.WhMovementDto;
import solutions.lunalabs.hermes.model.stock.simpledto.ItemDeliveryNoteSimpleDto;

@Data
public class ItemDeliveryDtoResponse {
    private List<ItemDeliveryNoteSimpleDto> itemDeliveryNotes;
    private ItemDeliveryNoteDto itemDeliveryNote;
    private ItemDeliveryNoteSimpleDto itemDeliveryNoteSimpleDto;
    private List<WhMovementDto> whMovements;
    private PageInfo pageInfo;
}
