/*
 * Describes an inventory count with its number, name, timing, type and status, the single
 * warehouse it covers and a list of users in simple form.
 */
package solutions.lunalabs.hermes.model.stock;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.InventoryStatus;
import solutions.lunalabs.hermes.enums.InventoryType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class InventoryDto extends BaseDtoModel {

    private String number;
    private String name;
    /**
     * Four separate Long time values; this class sets no order between them and no unit.
     */
    private Long date;
    private Long startTime;
    private Long endTime;
    private Long finishTime;
    private InventoryType type;
    private InventoryStatus status;
    /**
     * Boolean wrapper, so it has three states: true, false and null when never set, and readers
     * must handle null.
     */
    private Boolean hideSystemStockQuantity;
    private WarehouseDto warehouse;
    private List<UserSimpleDto> users;
}
