/*
 * Holds one Inventory, an Inventory list with its PageInfo, and two InventoryItem lists, all
 * through Lombok getters and setters only.
 */
package solutions.lunalabs.blagajna.transport.stock;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.stock.Inventory;
import solutions.lunalabs.blagajna.model.stock.InventoryItem;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Getter
@Setter
public class InventoryResponse {
  private Inventory inventory;
  private List<Inventory> inventories;
  private PageInfo pageInfo;

  /**
   * These two lists are independent fields, and both start null until a caller sets them.
   */
  private List<InventoryItem> conflictingItems;
  private List<InventoryItem> validItems;
}
