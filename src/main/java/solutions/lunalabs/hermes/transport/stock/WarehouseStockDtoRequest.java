/*
 * Describes a paged and sorted stock query for one warehouse, narrowed by a search string.
 */
package solutions.lunalabs.hermes.transport.stock;

import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.stock.StockSortInfo;

@Data
public class WarehouseStockDtoRequest {
    private UUID warehouseId;
    /**
     * Primitive flags default to false when not set, whereas the object fields default to null.
     */
    private boolean includeInStock;
    private boolean includeOutOfStock;
    private String searchString;
    private PageInfo pageInfo;
    private StockSortInfo sortInfo;
}
