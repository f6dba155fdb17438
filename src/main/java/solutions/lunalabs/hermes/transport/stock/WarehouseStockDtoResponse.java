/*
 * Returns one page of simplified warehouse items, with pageInfo describing that page.
 */
package solutions.lunalabs.hermes.transport.stock;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;

@Data
public class WarehouseStockDtoResponse {
    private List<WarehouseItemSimpleDto> warehouseItemSimpleDtos;
    private PageInfo pageInfo;
}
