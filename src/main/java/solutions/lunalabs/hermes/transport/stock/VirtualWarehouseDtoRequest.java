/*
 * Holds the inputs for virtual warehouse calls (guid, search text, filterByWsoId, an active flag
 * and paging), with Lombok @Data accessors.
 */
package solutions.lunalabs.hermes.transport.stock;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.stock.VirtualWarehouseDto;
import solutions.lunalabs.hermes.model.stock.simpledto.VirtualWarehouseSimpleDto;

@Data
public class VirtualWarehouseDtoRequest {
  private String searchString;
  private String guid;
  /**
   * The simple form goes here, while the full VirtualWarehouseDto goes in updateVirtualWarehouse.
   */
  private VirtualWarehouseSimpleDto virtualWarehouse;
  private VirtualWarehouseDto updateVirtualWarehouse;
  private String filterByWsoId;
  private Boolean active;
  private PageInfo pageInfo;
}
