/*
 * Gathers the results of work time calls in one body. It holds a single work time and a list of
 * them, an employee, a BigDecimal km value and an unhandled count. It adds lists of vacation
 * applications, conflicts, planned regular hours, revisions and unhandled summaries, plus paging
 * data.
 */
package solutions.lunalabs.hermes.transport.employee;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.PlannedRegularHoursEmployeeDto;
import solutions.lunalabs.hermes.model.employee.VacationApplicationDto;
import solutions.lunalabs.hermes.model.employee.WorkTimeConflictDto;
import solutions.lunalabs.hermes.model.employee.WorkTimeRevisionDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeUnhandledWorkTimeSummaryDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;

@Data
public class WorkTimeDtoResponse {

    private WorkTimeSimpleDto workTimeSimpleDto;
    private List<WorkTimeSimpleDto> workTimes;
    private EmployeeSimpleDto employee;
    private BigDecimal km;
    /**
     * Boxed Long, kept apart from the summaries list; nothing here derives one from the other.
     */
    private Long unhandledCount;
    private List<VacationApplicationDto> vacationApplicationsDto;
    private List<WorkTimeConflictDto> workTimeConflicts;
    private List<PlannedRegularHoursEmployeeDto> plannedRegularHoursPerEmployees;
    private List<WorkTimeRevisionDto> workTimeRevisions;
    private List<EmployeeUnhandledWorkTimeSummaryDto> employeeUnhandledWorkTimeSummaries;
    private PageInfo pageInfo;
}
