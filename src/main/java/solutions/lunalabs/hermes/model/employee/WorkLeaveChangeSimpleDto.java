/*
 * Logs one change to a work-leave value: when it happened as a LocalDateTime, which
 * WorkLeaveChangeTarget it hit, the balance-sheet description, who made it, and the old and new
 * Integer values.
 */
package solutions.lunalabs.hermes.model.employee;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.WorkLeaveChangeTarget;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WorkLeaveChangeSimpleDto extends BaseDtoModel {

    private LocalDateTime changeTime;
    private WorkLeaveChangeTarget workLeaveChangeTarget;
    private String workTimeBalanceSheetDesc;
    private String changedByName;
    /**
     * The change is newValue minus oldValue, e.g. 20 to 18 gives -2; either may be null.
     */
    private Integer oldValue;
    private Integer newValue;
}
