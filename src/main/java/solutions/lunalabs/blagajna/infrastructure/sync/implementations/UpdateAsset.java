/*
 * Wraps one asset in a request for the asset update endpoint, to be sent through AbstractSyncer.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.assets.AssetDto;
import solutions.lunalabs.hermes.transport.assets.AssetDtoRequest;
import solutions.lunalabs.hermes.transport.assets.AssetDtoResponse;

public class UpdateAsset extends AbstractSyncer<AssetDtoRequest, AssetDtoResponse>{
    /**
     * Filled once in the constructor, and getRequestObject returns this same instance on every
     * call rather than a fresh one.
     */
    private final AssetDtoRequest request = new AssetDtoRequest();

    public UpdateAsset(AssetDto asset){
        this.request.setAsset(asset);
    }


    @Override
    protected String getUrlExtension() {
        return "asset/update_asset";
    }

    @Override
    protected AssetDtoRequest getRequestObject() {
        return this.request;
    }
}
