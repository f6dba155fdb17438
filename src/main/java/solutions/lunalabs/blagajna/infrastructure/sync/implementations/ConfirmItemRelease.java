/*
 * Confirms an item release by wrapping an ItemReleaseNoteDto in an ItemReleaseDtoRequest that goes
 * to the stock confirm_item_release path, with ItemReleaseDtoResponse as the typed result.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.stock.ItemReleaseNoteDto;
import solutions.lunalabs.hermes.transport.stock.ItemReleaseDtoRequest;
import solutions.lunalabs.hermes.transport.stock.ItemReleaseDtoResponse;

public class ConfirmItemRelease extends AbstractSyncer<ItemReleaseDtoRequest, ItemReleaseDtoResponse> {

    private ItemReleaseNoteDto itemReleaseNote;

    public ConfirmItemRelease(ItemReleaseNoteDto itemReleaseNote) {
        this.itemReleaseNote = itemReleaseNote;
    }

    @Override
    protected String getUrlExtension() {
        return "stock/confirm_item_release";
    }

    @Override
    protected ItemReleaseDtoRequest getRequestObject() {
        // Only the release note is set on the request. It is the note given to the constructor,
        // with no null check.
        ItemReleaseDtoRequest req = new ItemReleaseDtoRequest();
        req.setItemReleaseNote(itemReleaseNote);
        return req;
    }
}
