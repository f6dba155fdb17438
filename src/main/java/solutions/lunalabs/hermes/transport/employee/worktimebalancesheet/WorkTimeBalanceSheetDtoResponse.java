/*
 * Lombok-backed data holder for a work time balance sheet response that can carry one sheet in
 * full or simple form, plus a list of simple sheets.
 */
package solutions.lunalabs.hermes.transport.employee.worktimebalancesheet;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.worktimebalancesheet.WorkTimeBalanceSheetDto;
import solutions.lunalabs.hermes.model.employee.worktimebalancesheet.WorkTimeBalanceSheetSimpleDto;

@Data
public class WorkTimeBalanceSheetDtoResponse {
    private WorkTimeBalanceSheetDto workTimeBalanceSheet;
    private WorkTimeBalanceSheetSimpleDto workTimeBalanceSheetSimple;
    private List<WorkTimeBalanceSheetSimpleDto> workTimeBalanceSheetDtos;
    /**
     * Paging details that go with the list of sheets.
     */
    private PageInfo pageInfo;
}
