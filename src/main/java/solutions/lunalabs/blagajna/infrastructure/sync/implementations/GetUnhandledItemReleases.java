package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.stock.ItemReleaseDtoResponse;

/**
 * Fetches unhandled item releases from a fixed path through a GetSyncer; the explicit constructor
 * adds nothing to the default one.
 */
public class GetUnhandledItemReleases extends GetSyncer<ItemReleaseDtoResponse> {
    public GetUnhandledItemReleases() {
    }
    @Override
    protected String getUrlExtension() {
        return "stock/get_unhandled_item_releases";
    }
}
