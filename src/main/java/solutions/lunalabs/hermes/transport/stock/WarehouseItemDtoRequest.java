/*
 * Lombok's @Data request holder for warehouse item work, carrying single and listed items, import
 * rows, a company cipher record, string identifiers and paging, with generated accessors, equals,
 * hashCode and toString.
 */
package solutions.lunalabs.hermes.transport.stock;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.imports.WhItemCipherImport;
import solutions.lunalabs.hermes.model.imports.WhItemImport;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.WhItemCompanyCipherDto;

@Data
public class WarehouseItemDtoRequest {
  private String guid;
  private WarehouseItemDto warehouseItem;
  private List<WarehouseItemDto> warehouseItems;
  private List<WhItemImport> whItemImports;
  private List<WhItemCipherImport> whItemCipherImports;
  private WhItemCompanyCipherDto whItemCompanyCipherDto;

  private String cipher;
  /**
   * Identifiers in this block are held as strings, not numeric types.
   */
  private String workSubOrderId;
  private String virtualWarehouseId;
  private String warehouseId;
  private String limitBySupplierId;
  private String companyId;
  /**
   * Boxed Boolean, so null is possible as well as true and false.
   */
  private Boolean includeQuantities;
  private List<String> includeWarehouseItemIds;
  private String searchString;
  private Boolean hasMinStock;
  private PageInfo pageInfo;
  private String companyType;
}
