/*
 * Updates an item release note with its warehouse movements under the "stock/update_item_release"
 * path extension through AbstractSyncer. The note and movements come from the constructor, and a
 * work sub-order can be attached afterwards with setWorkSubOrder. All three are set on a new
 * request whenever the request object is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.model.stock.ItemReleaseNoteDto;
import solutions.lunalabs.hermes.model.stock.WhMovementDto;
import solutions.lunalabs.hermes.transport.stock.ItemReleaseDtoRequest;
import solutions.lunalabs.hermes.transport.stock.ItemReleaseDtoResponse;

public class UpdateItemRelease extends AbstractSyncer<ItemReleaseDtoRequest, ItemReleaseDtoResponse> {

    private ItemReleaseNoteDto itemReleaseNote;
    private List<WhMovementDto> whMovements;
    private WorkSubOrderSimpleDto workSubOrderSimpleDto;

    public UpdateItemRelease(ItemReleaseNoteDto itemReleaseNote, List<WhMovementDto> whMovements) {
        this.itemReleaseNote = itemReleaseNote;
        this.whMovements = whMovements;
    }

    /**
     * Optional, and it must be called before the request object is built for the sub-order to be
     * included. If it is never called, the request carries null for the work sub-order.
     */
    public void setWorkSubOrder(WorkSubOrderSimpleDto workSubOrderSimpleDto) {
        this.workSubOrderSimpleDto = workSubOrderSimpleDto;
    }

    @Override
    protected String getUrlExtension() {
        return "stock/update_item_release";
    }

    @Override
    protected ItemReleaseDtoRequest getRequestObject() {
        ItemReleaseDtoRequest req = new ItemReleaseDtoRequest();
        req.setItemReleaseNote(itemReleaseNote);
        req.setWhMovements(whMovements);
        req.setWorkSubOrderSimpleDto(workSubOrderSimpleDto);
        return req;
    }
}
