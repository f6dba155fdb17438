/*
 * Lombok's @Data generates accessors, equals, hashCode and toString for this warehouse request of
 * search text, filters and paging.
 */
package solutions.lunalabs.hermes.transport.stock;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;

@Data
public class WarehouseDtoRequest {
  private String searchString;
  private WarehouseSimpleDto warehouse;
  private String guid;
  /**
   * Boxed Booleans here may be null, a third state besides true and false.
   */
  private Boolean filterActive;
  private Boolean onlyActive;
  private Boolean filterByWarehouseUser;

  private PageInfo pageInfo;
}
