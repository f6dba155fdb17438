/*
 * Request payload for product calls: one product or a batch to update, a search string, an active
 * filter and paging. Lombok @Data also adds equals, hashCode and toString.
 */
package solutions.lunalabs.blagajna.transport.products;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.blagajna.model.pos.Product;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
public class ProductRequest {
    private Product updateProduct;
    private List<Product> updateProducts;
    private String searchString;
    /**
     * Boxed Boolean, so it can be left null as well as true or false.
     */
    private Boolean active;
    private PageInfo pageInfo;
}
