/*
 * Holds the possible results of an inventory operation: one inventory or a list, items, warehouse
 * items, one scan or several, paging, an id, users and an existence flag. Lombok @Data generates
 * accessors, equals, hashCode and toString.
 */
package solutions.lunalabs.hermes.transport.stock;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.stock.InventoryDto;
import solutions.lunalabs.hermes.model.stock.simpledto.InventoryItemScanSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.InventoryItemSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;

@Data
public class InventoryDtoResponse {
    private InventoryDto inventory;
    private List<InventoryDto> inventories;
    private List<InventoryItemSimpleDto> inventoryItems;
    private List<WarehouseItemSimpleDto> warehouseItems;
    private InventoryItemScanSimpleDto inventoryItemScan;
    private List<InventoryItemScanSimpleDto> inventoryItemScans;

    private PageInfo pageInfo;
    private String inventoryId;
    private List<UserSimpleDto> users;
    /**
     * A boxed Boolean, so it remains null until set, not false.
     */
    private Boolean exists;
}
