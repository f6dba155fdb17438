/*
 * Sends an updated product collection through AbstractSyncer. The collection passed to the
 * constructor is stored and, on each getRequestObject call, wrapped into a new
 * ProductCollectionDtoRequest, so the request holds whatever reference that field has at build
 * time.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.stock.ProductCollectionDto;
import solutions.lunalabs.hermes.transport.stock.ProductCollectionDtoRequest;
import solutions.lunalabs.hermes.transport.stock.ProductCollectionDtoResponse;

public class UpdateProductCollection extends AbstractSyncer<ProductCollectionDtoRequest, ProductCollectionDtoResponse> {
    private ProductCollectionDto productCollection;

    public UpdateProductCollection(ProductCollectionDto productCollection) {
        this.productCollection = productCollection;
    }

    @Override
    protected String getUrlExtension() {
        return "product_collection/update_product_collection";
    }

    @Override
    protected ProductCollectionDtoRequest getRequestObject() {
        // A fresh request per call, so repeated builds never share one request object.
        ProductCollectionDtoRequest req = new ProductCollectionDtoRequest();
        req.setProductCollection(productCollection);
        return req;
    }
}
