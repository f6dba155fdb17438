/*
 * Builds the request for searching point-of-sale products by text with paging, names its endpoint
 * path and fixes the HTTP method to POST, all through AbstractSyncer hooks. Search text and page
 * info are stored at construction and copied into a new request on each getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.HttpMethod;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.products.ProductDtoRequest;
import solutions.lunalabs.hermes.transport.products.ProductDtoResponse;

/**
 * @see AbstractSyncer
 */
public class SearchPosProducts extends AbstractSyncer<ProductDtoRequest, ProductDtoResponse> {
    private String searchString;
    private PageInfo pageInfo;

    public SearchPosProducts(String searchString, PageInfo pageInfo) {
        this.searchString = searchString;
        this.pageInfo = pageInfo;
    }

    /**
     * Overrides the HTTP method hook, so this search is always sent as POST whatever the base
     * class would choose.
     */
    @Override
    protected HttpMethod getRequestType() {
        return HttpMethod.POST;
    }

    @Override
    protected String getUrlExtension() {
        return "product/search_pos_products";
    }

    @Override
    protected ProductDtoRequest getRequestObject() {
        ProductDtoRequest req = new ProductDtoRequest();

        req.setSearchString(searchString);
        req.setPageInfo(pageInfo);

        return req;
    }
}
