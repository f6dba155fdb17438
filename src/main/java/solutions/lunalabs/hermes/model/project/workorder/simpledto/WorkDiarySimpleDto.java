/*
 * Reduced view of a work diary for lists: code, times, two durations, distance, status, notes, the
 * creator as user and employee names, and a balance sheet flag.
 */
package solutions.lunalabs.hermes.model.project.workorder.simpledto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.WorkDiaryStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WorkDiarySimpleDto extends BaseDtoModel {

    private String fullCode;
    private Long start;
    private Long finish;
    /**
     * Two separate Long durations are carried; this class does not derive either from start and
     * finish or from each other.
     */
    private Long duration;
    private Long fullDuration;
    private BigDecimal kilometers;
    private WorkDiaryStatus status;
    private String notes;
    private String createdByUserFullName;
    private String createdByEmployeeFullName;
    /**
     * Boxed Boolean, so null means the flag was never set.
     */
    private Boolean usedOnBalanceSheet;
}
