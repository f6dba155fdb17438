/*
 * Configures a GetSyncer for ProductDtoResponse whose URL extension is the product path followed
 * by the caller's guid string.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.products.ProductDtoResponse;

public class GetProduct extends GetSyncer<ProductDtoResponse> {

    private final String guid;

    public GetProduct(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // The string is used exactly as given, with no parsing or check.
        return "product/get_product/" + guid;
    }
}
