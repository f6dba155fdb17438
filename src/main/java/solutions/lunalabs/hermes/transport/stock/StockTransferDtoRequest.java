/*
 * Holds the inputs for stock transfer note calls (one note, a guid, filter criteria and paging),
 * with accessors, equals, hashCode and toString generated by Lombok @Data.
 */
package solutions.lunalabs.hermes.transport.stock;

import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.enums.StockTransferNoteStatus;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.stock.StockTransferNoteDto;

@Data
public class StockTransferDtoRequest {
  private StockTransferNoteDto stockTransferNote;
  private String guid;
  private String searchString;
  private StockTransferNoteStatus status;
  private UUID createdByUserId;
  /**
   * Boxed Longs let either bound stay null.
   */
  private Long createdFrom;
  private Long createdTo;
  private PageInfo pageInfo;
}
