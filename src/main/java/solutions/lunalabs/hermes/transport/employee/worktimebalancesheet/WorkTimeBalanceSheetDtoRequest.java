/*
 * Lombok-backed data holder for a work time balance sheet request that carries a simple or full
 * sheet DTO, paging information and range bounds on start and end dates.
 */
package solutions.lunalabs.hermes.transport.employee.worktimebalancesheet;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.worktimebalancesheet.WorkTimeBalanceSheetDto;
import solutions.lunalabs.hermes.model.employee.worktimebalancesheet.WorkTimeBalanceSheetSimpleDto;

@Data
public class WorkTimeBalanceSheetDtoRequest {
    private WorkTimeBalanceSheetSimpleDto workTimeBalanceSheetSimple;
    private WorkTimeBalanceSheetDto workTimeBalanceSheet;
    private PageInfo pageInfo;
    /**
     * Boxed Long, so each date bound can stay null when it is not set.
     */
    private Long startDateFrom;
    private Long startDateUntil;
    private Long endDateFrom;
    private Long endDateUntil;
}
