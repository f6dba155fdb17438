/*
 * Carries an asset together with search text, string-keyed filters and paging data, so one request
 * can hold a single asset, list criteria, or both.
 */
package solutions.lunalabs.hermes.transport.assets;

import java.util.Map;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.assets.AssetDto;

@Data
public class AssetDtoRequest {

    private AssetDto asset;
    private String search;
    private Map<String, String> stringFilters;
    private PageInfo pageInfo;
}
