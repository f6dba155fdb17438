/*
 * Logs one change to an employee's stored work time: when, the balance-sheet description, who made
 * it, and old and new BigDecimal values, e.g. 12.5 to 10.0 is a change of -2.5.
 */
package solutions.lunalabs.hermes.model.employee.simpledto;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class EmployeeWorkTimeStorageChangeSimpleDto extends BaseDtoModel {

    private LocalDateTime changeTime;
    private String workTimeBalanceSheetDescription;
    private String changedByName;
    private BigDecimal oldValue;
    private BigDecimal newValue;
}
