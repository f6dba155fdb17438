/*
 * Holds one day's hours for a balance-sheet row as BigDecimal values: required, worked regular,
 * paid overtime, vacation, sick, health-care and maternity leave, and hours moved to or from
 * storage. Each has an org-prefixed twin, and a primitive edited flag defaults to false.
 */
package solutions.lunalabs.hermes.model.employee.worktimebalancesheet;

import java.math.BigDecimal;
import java.time.LocalDate;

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
public class WtbsLineEntryDataDto extends BaseDtoModel {

    private LocalDate date;
    private boolean edited;
    private BigDecimal requiredHoursForTheDay;
    private BigDecimal workedRegularHours;
    private BigDecimal paidOvertimeHours;
    private BigDecimal vacationHours;
    private BigDecimal sickLeaveHours;
    private BigDecimal healthCareLeaveHours;
    private BigDecimal maternityLeaveHours;
    private BigDecimal toStorage;
    private BigDecimal fromStorage;
    /**
     * The org fields mirror the ten above one for one, e.g. orgVacationHours beside vacationHours;
     * this class does not keep them in step, so changing one leaves its twin as it was.
     */
    private BigDecimal orgRequiredHoursForTheDay;
    private BigDecimal orgWorkedRegularHours;
    private BigDecimal orgPaidOvertimeHours;
    private BigDecimal orgVacationHours;
    private BigDecimal orgSickLeaveHours;
    private BigDecimal orgHealthCareLeaveHours;
    private BigDecimal orgMaternityLeaveHours;
    private BigDecimal orgToStorage;
    private BigDecimal orgFromStorage;
}
