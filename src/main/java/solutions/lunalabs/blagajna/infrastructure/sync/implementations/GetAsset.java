package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.assets.AssetDtoResponse;

/**
 * Loads one asset by UUID given at construction.
 */
public class GetAsset extends GetSyncer<AssetDtoResponse> {

    private final UUID guid;

    public GetAsset(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // A null guid fails here with NullPointerException when the URL is built.
        return "asset/get_asset/" + this.guid.toString();
    }
}
