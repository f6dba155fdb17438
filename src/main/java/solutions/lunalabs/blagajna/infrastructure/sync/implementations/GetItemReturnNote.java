/*
 * Builds the GET path for one item return note, with the note's guid as the last path segment.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.stock.ItemReturnDtoResponse;

public class GetItemReturnNote extends GetSyncer<ItemReturnDtoResponse> {

    private final String guid;
    
    public GetItemReturnNote(String guid) {
        this.guid = guid;
    }
    
    @Override
    protected String getUrlExtension() {
        // A null guid is concatenated as the text "null".
        return "item_return_note/get_item_return_note/" + guid;
    }
}
