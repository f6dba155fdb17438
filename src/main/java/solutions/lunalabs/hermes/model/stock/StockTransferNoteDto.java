/*
 * Describes a stock transfer from a source to a target warehouse, with a comment, a status, the
 * transfer items and the ids of users linked to the target warehouse.
 */
package solutions.lunalabs.hermes.model.stock;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.StockTransferNoteStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.stock.simpledto.StockTransferItemSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class StockTransferNoteDto extends BaseDtoModel {

    private String comment;
    private StockTransferNoteStatus status;
    private WarehouseSimpleDto sourceWarehouse;
    private WarehouseSimpleDto targetWarehouse;
    /**
     * Ids are UUIDs here while WarehouseSimpleDto.userIds holds Strings, so moving ids between the
     * two needs UUID parsing, which throws on a malformed string.
     */
    private List<UUID> targetWarehouseUserIds;
    private List<StockTransferItemSimpleDto> stockTransferItems;
}
