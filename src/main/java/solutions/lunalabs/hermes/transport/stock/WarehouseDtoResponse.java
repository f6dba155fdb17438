/*
 * Lombok's @Data holder carrying one warehouse, a list of warehouses with paging data, and a list
 * of users, with generated accessors.
 */
package solutions.lunalabs.hermes.transport.stock;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;

@Data
public class WarehouseDtoResponse {
  private WarehouseSimpleDto warehouse;
  private List<WarehouseSimpleDto> warehouses;
  private PageInfo pageInfo;

  private List<UserSimpleDto> users;
}
