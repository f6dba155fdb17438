/*
 * Holds the results of stock transfer note calls: one full note, a list of simple notes with its
 * PageInfo, and a list of warehouse items; Lombok @Data generates the accessors.
 */
package solutions.lunalabs.hermes.transport.stock;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.stock.StockTransferNoteDto;
import solutions.lunalabs.hermes.model.stock.simpledto.StockTransferNoteSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;

@Data
public class StockTransferDtoResponse {
  private StockTransferNoteDto stockTransferNote;
  private List<StockTransferNoteSimpleDto> stockTransferNotes;
  private List<WarehouseItemSimpleDto> warehousItems;
  private PageInfo pageInfo;
}
