/*
 * Item-return response holding one full return note and a list of summary notes; Lombok's @Data
 * generates the accessors, and any field left unset stays null.
 */
package solutions.lunalabs.hermes.transport.stock;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.stock.ItemReturnNoteDto;
import solutions.lunalabs.hermes.model.stock.simpledto.ItemReturnNoteSimpleDto;

@Data
public class ItemReturnDtoResponse {
    private ItemReturnNoteDto itemReturnNote;
    private List<ItemReturnNoteSimpleDto> itemReturnNotes;
}
