/*
 * Configures a GetSyncer for ItemReturnDtoResponse on a fixed queued item returns path that takes
 * no parameters.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.stock.ItemReturnDtoResponse;

public class GetQueuedItemReturns extends GetSyncer<ItemReturnDtoResponse> {

    @Override
    protected String getUrlExtension() {
        return "item_return_note/get_queued_item_returns";
    }
}
