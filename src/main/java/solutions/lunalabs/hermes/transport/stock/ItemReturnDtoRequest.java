/*
 * Request body that pairs a guid with an item-return note, with accessors generated by Lombok.
 */
package solutions.lunalabs.hermes.transport.stock;

import lombok.Data;

import solutions.lunalabs.hermes.model.stock.ItemReturnNoteDto;

@Data
public class ItemReturnDtoRequest {
    private String guid;
    private ItemReturnNoteDto itemReturnNoteDto;
}
