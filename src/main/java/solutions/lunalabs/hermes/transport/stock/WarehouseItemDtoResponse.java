/*
 * Carries the results of warehouse-item operations back to a caller in one shape, and each
 * operation fills only the fields it produces. Lombok's @Data generates accessors, equals,
 * hashCode and toString for all fields, and unset fields stay null.
 */
package solutions.lunalabs.hermes.transport.stock;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.stock.ActiveStockDto;
import solutions.lunalabs.hermes.model.stock.StockChangeData;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.WhItemCompanyCipherDto;
import solutions.lunalabs.hermes.model.stock.WhMovementSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;

@Data
public class WarehouseItemDtoResponse {
    private WarehouseItemDto warehouseItem;
    private List<WarehouseItemDto> warehouseItems;
    private List<WarehouseItemSimpleDto> warehouseItemSimpleDtos;
    private List<ActiveStockDto> activeStocks;
    /**
     * Supplier and manufacturer ciphers share one element type and are kept apart only by which
     * list holds them.
     */
    private List<WhItemCompanyCipherDto> whItemSupplierCiphers;
    private List<WhItemCompanyCipherDto> whItemManufacturerCiphers;
    private List<WhMovementSimpleDto> lastWhMovements;
    private List<StockChangeData> stockChangeDataList;
    /**
     * Boxed Long, so it stays null when not set rather than reading as zero.
     */
    private Long importedItems;
    private PageInfo pageInfo;
}
