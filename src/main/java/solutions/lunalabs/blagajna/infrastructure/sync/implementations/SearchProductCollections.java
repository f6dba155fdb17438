/*
 * Builds the request for searching product collections by text and a date range, optionally
 * narrowed to one product or warehouse item, with paging, and names its endpoint path for
 * AbstractSyncer. The constructor or the two setters fill the fields, which are read only when
 * getRequestObject builds a new request.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.NoArgsConstructor;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.stock.ProductCollectionDtoRequest;
import solutions.lunalabs.hermes.transport.stock.ProductCollectionDtoResponse;

/**
 * @see AbstractSyncer
 */
@NoArgsConstructor
public class SearchProductCollections extends AbstractSyncer<ProductCollectionDtoRequest, ProductCollectionDtoResponse> {
    /**
     * All fields stay null when the Lombok no-argument constructor is used, and are then sent as
     * null.
     */
    private String search;
    private String productId;
    private String warehouseItemId;
    private Long dateFrom;
    private Long dateTo;
    private PageInfo pageInfo;

    /**
     * Call this before getRequestObject; a value set afterwards appears only in requests built
     * later.
     */
    public void setProductGuid(String productId){
        this.productId = productId;
    }

    public void setWarehouseItemGuid(String warehouseItemId){
        this.warehouseItemId = warehouseItemId;
    }

    public SearchProductCollections(String search, Long dateFrom, Long dateTo, PageInfo pageInfo){
        this.search = search;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "product_collection/search_product_collections";
    }

    @Override
    protected ProductCollectionDtoRequest getRequestObject() {
        ProductCollectionDtoRequest req = new ProductCollectionDtoRequest();

        req.setSearchString(search);
        req.setProductId(productId);
        req.setWarehouseItemId(warehouseItemId);
        req.setDateFrom(dateFrom);
        req.setDateTo(dateTo);
        req.setPageInfo(pageInfo);

        return req;
    }
}
