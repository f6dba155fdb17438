/*
 * Carries one StockTransferNote or a list of them with PageInfo, exposed through Lombok getters
 * and setters; unset fields remain null.
 */
package solutions.lunalabs.blagajna.transport.stock;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.stock.StockTransferNote;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Getter
@Setter
public class StockTransferResponse {
  private StockTransferNote stockTransferNote;
  private List<StockTransferNote> stockTransferNotes;
  private PageInfo pageInfo;
}
