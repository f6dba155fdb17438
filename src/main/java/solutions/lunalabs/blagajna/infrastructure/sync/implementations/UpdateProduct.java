/*
 * Sends product changes through AbstractSyncer. A single product comes from the constructor and an
 * optional list can be set afterwards; both are placed in one request built when getRequestObject
 * runs.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.transport.products.ProductDtoRequest;
import solutions.lunalabs.hermes.transport.products.ProductDtoResponse;

public class UpdateProduct extends AbstractSyncer<ProductDtoRequest, ProductDtoResponse> {
    private ProductDto product;

    /**
     * Lombok generates setProducts; call it before the request is built, otherwise the list is
     * sent as null.
     */
    @Setter
    private List<ProductDto> products;

    public UpdateProduct(ProductDto product) {
        this.product = product;
    }

    @Override
    protected String getUrlExtension() {
        return "product/update_product";
    }

    @Override
    protected ProductDtoRequest getRequestObject() {
        ProductDtoRequest req = new ProductDtoRequest();
        req.setProduct(product);
        req.setProducts(products);
        return req;
    }

}
