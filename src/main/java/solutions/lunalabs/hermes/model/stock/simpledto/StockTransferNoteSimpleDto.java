/*
 * Flat stock transfer note view with identification, creation and confirmation dates, status, and
 * the creator and both warehouses as name strings.
 */
package solutions.lunalabs.hermes.model.stock.simpledto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.StockTransferNoteStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class StockTransferNoteSimpleDto extends BaseDtoModel {

    private String identification;
    private Long creationDate;
    /**
     * A Long wrapper, so it stays null until a confirmation date is set; this class fixes no unit
     * for it.
     */
    private Long confirmedDate;
    private StockTransferNoteStatus status;
    private String createdByName;
    private String sourceWarehouseName;
    private String targetWarehouseName;
}
