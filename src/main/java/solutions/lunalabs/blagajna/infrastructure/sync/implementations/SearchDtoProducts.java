/*
 * Builds the product search request and sends it with POST to the product search endpoint. The
 * constructor stores text, active flag, product type, collection limit and paging, and each
 * getRequestObject call copies them into a new ProductDtoRequest, so every call yields a separate
 * request with the same values.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.HttpMethod;
import solutions.lunalabs.hermes.enums.ProductType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.products.ProductDtoRequest;
import solutions.lunalabs.hermes.transport.products.ProductDtoResponse;

public class SearchDtoProducts extends AbstractSyncer<ProductDtoRequest, ProductDtoResponse> {

    private String searchString;
    private Boolean active;
    private ProductType productType;
    private Boolean limitByCollections;
    private PageInfo pageInfo;

    /**
     * No argument is checked or defaulted; a null is copied into the request as it is.
     */
    public SearchDtoProducts(String searchString, Boolean active, ProductType productType,
            Boolean limitByCollections, PageInfo pageInfo) {
        this.searchString = searchString;
        this.active = active;
        this.productType = productType;
        this.limitByCollections = limitByCollections;
        this.pageInfo = pageInfo;
    }

    /**
     * Only this syncer among these overrides the request method; the others inherit whatever
     * AbstractSyncer provides.
     */
    @Override
    protected HttpMethod getRequestType() {
        return HttpMethod.POST;
    }

    @Override
    protected String getUrlExtension() {
        return "product/search_dto_products";
    }

    @Override
    protected ProductDtoRequest getRequestObject() {
        ProductDtoRequest req = new ProductDtoRequest();
        req.setSearchString(searchString);
        req.setActive(active);
        req.setProductType(productType);
        req.setLimitByCollections(limitByCollections);
        req.setPageInfo(pageInfo);
        return req;
    }
}
