/*
 * Request body for product-collection calls, carrying search text, a collection payload, single
 * and multiple identifiers, a date range and paging, with accessors supplied by Lombok's @Data.
 */
package solutions.lunalabs.hermes.transport.stock;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.stock.ProductCollectionDto;

@Data
public class ProductCollectionDtoRequest {
    private String searchString;
    private ProductCollectionDto productCollection;
    private String guid;
    private String productId;
    private List<String> productIds;
    private String warehouseItemId;
    /**
     * Both date bounds are boxed Long values, so an absent bound can stay null rather than become
     * zero.
     */
    private Long dateFrom;
    private Long dateTo;
    private PageInfo pageInfo;
}
