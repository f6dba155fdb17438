/*
 * Posts an item return note: the given ItemReturnNoteDto is wrapped in a single request created
 * with the object and returned by getRequestObject together with a fixed endpoint path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.stock.ItemReturnNoteDto;
import solutions.lunalabs.hermes.transport.stock.ItemReturnDtoRequest;
import solutions.lunalabs.hermes.transport.stock.ItemReturnDtoResponse;

public class ReturnMaterials extends AbstractSyncer<ItemReturnDtoRequest, ItemReturnDtoResponse> {

    private final ItemReturnDtoRequest req = new ItemReturnDtoRequest();

    public ReturnMaterials(ItemReturnNoteDto dto){
        // The note is the only content this class sets on the request.
        this.req.setItemReturnNoteDto(dto);
    }

    @Override
    protected String getUrlExtension() {
        return "item_return_note/return_materials";
    }

    @Override
    protected ItemReturnDtoRequest getRequestObject() {
        return this.req;
    }
}
