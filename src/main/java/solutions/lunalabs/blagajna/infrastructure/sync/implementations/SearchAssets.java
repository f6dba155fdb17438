/*
 * Searches assets by free text, a map of string filters and paging; all three go into one request
 * built in the constructor and returned by getRequestObject with the search endpoint path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.Map;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.assets.AssetDtoRequest;
import solutions.lunalabs.hermes.transport.assets.AssetDtoResponse;

public class SearchAssets extends AbstractSyncer<AssetDtoRequest, AssetDtoResponse> {

    private final AssetDtoRequest request = new AssetDtoRequest();

    public SearchAssets(String searchString, Map<String, String> stringFilters, PageInfo pageInfo) {
        request.setSearch(searchString);
        // The filter map is handed to the request as passed; its keys and values are not checked
        // here.
        request.setStringFilters(stringFilters);
        request.setPageInfo(pageInfo);
    }

    @Override
    protected String getUrlExtension() {
        return "asset/search";
    }

    @Override
    protected AssetDtoRequest getRequestObject() {
        return request;
    }
}
