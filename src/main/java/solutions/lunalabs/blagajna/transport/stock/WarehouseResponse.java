/*
 * Holds Warehouse data, a count and PageInfo through Lombok getters and setters.
 */
package solutions.lunalabs.blagajna.transport.stock;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.stock.Warehouse;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Getter
@Setter
public class WarehouseResponse {
  private List<Warehouse> warehouses;
  private Warehouse warehouse;
  /**
   * Boxed Integer; null when not set.
   */
  private Integer count;
  private PageInfo pageInfo;
}
