/*
 * Carries a VirtualWarehouse list, a single VirtualWarehouse and PageInfo through Lombok getters
 * and setters; any field left unset is null.
 */
package solutions.lunalabs.blagajna.transport.stock;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.stock.VirtualWarehouse;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Getter
@Setter
public class VirtualWarehouseResponse {
  private List<VirtualWarehouse> virtualWarehouses;
  private VirtualWarehouse virtualWarehouse;
  private PageInfo pageInfo;
}
