/*
 * Asks to undo an item release identified by its guid; the guid is the only field set on the
 * request, which is created once and returned unchanged by getRequestObject together with a fixed
 * endpoint path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.stock.ItemReleaseDtoRequest;
import solutions.lunalabs.hermes.transport.stock.ItemReleaseDtoResponse;

public class RevertItemRelease extends AbstractSyncer<ItemReleaseDtoRequest, ItemReleaseDtoResponse> {

    private final ItemReleaseDtoRequest req = new ItemReleaseDtoRequest();

    public RevertItemRelease(String guid) {
        this.req.setGuid(guid);
    }

    @Override
    protected String getUrlExtension() {
        return "stock/revert_item_release";
    }

    @Override
    protected ItemReleaseDtoRequest getRequestObject() {
        return req;
    }

}
