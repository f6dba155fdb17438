/*
 * Gathers the inputs an inventory request can carry: the inventory, its items, a scan, lookup
 * identifiers, search text, date bounds, statuses and paging. Lombok @Data supplies getters,
 * setters, equals, hashCode and toString.
 */
package solutions.lunalabs.hermes.transport.stock;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.enums.InventoryItemStatus;
import solutions.lunalabs.hermes.enums.InventoryStatus;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.stock.InventoryDto;
import solutions.lunalabs.hermes.model.stock.InventoryItemScanDto;
import solutions.lunalabs.hermes.model.stock.simpledto.InventoryItemSimpleDto;

@Data
public class InventoryDtoRequest {
    private InventoryDto inventory;
    private List<InventoryItemSimpleDto> inventoryItems;
    private InventoryItemScanDto inventoryItemScan;

    private String guid;
    private String itemGuid;
    private String cipher;
    private String searchString;
    /**
     * Both date bounds are boxed Long values, so an unset bound stays null rather than zero.
     */
    private Long dateFrom;
    private Long dateTo;
    private InventoryStatus status;
    private InventoryItemStatus inventoryItemStatus;

    private PageInfo pageInfo;
}
