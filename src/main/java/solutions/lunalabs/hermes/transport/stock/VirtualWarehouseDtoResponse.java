/*
 * Holds the results of virtual warehouse calls: one warehouse or a list of them with PageInfo,
 * plus item release notes, WSO available materials and work sub orders, all as simple dtos with
 * Lombok @Data accessors.
 */
package solutions.lunalabs.hermes.transport.stock;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.ItemReleaseNoteSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.VirtualWarehouseSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WSOAvailableMaterialSimpleDto;

@Data
public class VirtualWarehouseDtoResponse {
  private VirtualWarehouseSimpleDto virtualWarehouse;
  private List<VirtualWarehouseSimpleDto> virtualWarehouses;
  private PageInfo pageInfo;
  /**
   * Each list is a nullable field, so callers must check for null before iterating.
   */
  private List<ItemReleaseNoteSimpleDto> itemReleaseNotes;
  private List<WSOAvailableMaterialSimpleDto> wsoAvailableMaterials;
  private List<WorkSubOrderSimpleDto> workSubOrders;
}
