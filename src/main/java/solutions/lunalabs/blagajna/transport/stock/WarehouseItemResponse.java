/*
 * Bundles warehouse item data: WarehouseItem entries, ActiveStock rows, WhItemCompanyCipher
 * values, recent WhMovement records, StockChangeData and PageInfo, all through Lombok getters and
 * setters.
 */
package solutions.lunalabs.blagajna.transport.stock;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.stock.ActiveStock;
import solutions.lunalabs.blagajna.model.stock.WarehouseItem;
import solutions.lunalabs.blagajna.model.stock.WhItemCompanyCipher;
import solutions.lunalabs.blagajna.model.stock.WhMovement;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.stock.StockChangeData;

@Getter
@Setter
public class WarehouseItemResponse {
  private List<WarehouseItem> warehouseItems;
  private WarehouseItem warehouseItem;
  private List<ActiveStock> activeStocks;
  private WhItemCompanyCipher whItemCompanyCipher;
  /**
   * Supplier and manufacturer entries share the WhItemCompanyCipher type and differ only by field.
   */
  private List<WhItemCompanyCipher> whItemSupplierCiphers;
  private List<WhItemCompanyCipher> whItemManufacturerCiphers;
  private List<WhMovement> lastWhMovements;
  private List<StockChangeData> stockChangeDataList;
  /**
   * Boxed Boolean, so it can be null as well as true or false.
   */
  private Boolean nameIsFree;

  private PageInfo pageInfo;
}
