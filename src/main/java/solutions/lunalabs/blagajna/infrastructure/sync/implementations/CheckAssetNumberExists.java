package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.assets.AssetDtoResponse;

/**
 * Asks whether an asset number is already in use; the number itself is the last path segment.
 */
public class CheckAssetNumberExists extends GetSyncer<AssetDtoResponse> {

    private final String assetNumber;

    public CheckAssetNumberExists(String assetNumber) {
        this.assetNumber = assetNumber;
    }

    @Override
    protected String getUrlExtension() {
        // The number is not encoded, so characters such as '/' or spaces would change the path.
        return "asset/check_asset_number_exists/" + assetNumber;
    }
}
