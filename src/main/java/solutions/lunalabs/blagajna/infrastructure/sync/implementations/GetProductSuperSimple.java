/*
 * Configures a GetSyncer for ProductDtoResponse on the super-simple product path, keyed by a UUID
 * appended as the last segment.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.products.ProductDtoResponse;

public class GetProductSuperSimple extends GetSyncer<ProductDtoResponse> {

    private final UUID guid;

    public GetProductSuperSimple(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // Concatenation renders the UUID in its standard hyphenated form, or as "null" when it is
        // absent.
        return "product/get_product_super_simple/" + guid;
    }
}
