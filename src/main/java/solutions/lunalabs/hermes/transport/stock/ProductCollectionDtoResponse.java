/*
 * Response for product-collection calls, holding a list of collections, a single collection and
 * paging data, with accessors generated by Lombok's @Data.
 */
package solutions.lunalabs.hermes.transport.stock;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.stock.ProductCollectionDto;

@Data
public class ProductCollectionDtoResponse {
    private List<ProductCollectionDto> productCollections;
    private ProductCollectionDto productCollection;
    private PageInfo pageInfo;
}
