/*
 * Returns an asset, a full list of assets, a list of simple assets and paging data; which of these
 * are filled is left to the code that builds the response.
 */
package solutions.lunalabs.hermes.transport.assets;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.assets.AssetDto;
import solutions.lunalabs.hermes.model.base.assets.AssetSimpleDto;

@Data
public class AssetDtoResponse {

    private AssetDto asset;
    private List<AssetDto> assets;
    private List<AssetSimpleDto> simpleAssets;
    private PageInfo pageInfo;
}
