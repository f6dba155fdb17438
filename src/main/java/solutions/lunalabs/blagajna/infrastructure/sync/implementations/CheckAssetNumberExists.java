/*
 * Asks whether an asset number exists by placing it, URL-encoded, in the path of a GetSyncer typed
 * to AssetDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.assets.AssetDtoResponse;

public class CheckAssetNumberExists extends GetSyncer<AssetDtoResponse> {

    private final String assetNumber;

    public CheckAssetNumberExists(String assetNumber) {
        this.assetNumber = assetNumber;
    }

    @Override
    protected String getUrlExtension() {
        // URLEncoder encodes for form data and turns spaces into plus signs, so each plus is
        // swapped for %20 to suit a path. For example, A 1/B becomes A+1%2FB and then A%201%2FB. A
        // literal plus in the input is already %2B, so the swap leaves it alone.
        return "asset/check_asset_number_exists/" + URLEncoder.encode(assetNumber, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
