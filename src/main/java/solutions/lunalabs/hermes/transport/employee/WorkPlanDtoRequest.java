/*
 * Request for work plan operations on one employee, carrying either a single plan or a batch to
 * edit, along with search text, paging, sorting, date and NFC code filters.
 */
package solutions.lunalabs.hermes.transport.employee;

import java.time.LocalDate;
import java.util.List;
import java.util.UUID;

import lombok.Data;
import lombok.Getter;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.WorkPlanDto;
import solutions.lunalabs.hermes.model.employee.WorkPlanSortInfo;

@Data
public class WorkPlanDtoRequest implements EmployeeId {

    /**
     * Kept as a String, unlike employeeId and jobTitleId, which are UUIDs.
     */
    private String guid;

    private WorkPlanDto workPlan;

    private List<WorkPlanDto> workPlansForEdit;

    @Getter
    private UUID employeeId;

    private UUID jobTitleId;

    private String searchString;

    private PageInfo pageInfo;

    private WorkPlanSortInfo sortInfo;

    private LocalDate forDate;

    private String nfcCode;

}
