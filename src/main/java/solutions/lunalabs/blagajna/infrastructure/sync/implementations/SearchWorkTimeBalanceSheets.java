/*
 * Searches work time balance sheets through
 * work_time_balance_sheet/search_work_time_balance_sheets, using ranges on start and end dates
 * plus page info. The constructor fills one held request, and getRequestObject hands back that
 * same instance on each call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.employee.worktimebalancesheet.WorkTimeBalanceSheetDtoRequest;
import solutions.lunalabs.hermes.transport.employee.worktimebalancesheet.WorkTimeBalanceSheetDtoResponse;

public class SearchWorkTimeBalanceSheets extends AbstractSyncer<WorkTimeBalanceSheetDtoRequest, WorkTimeBalanceSheetDtoResponse> {
    private final WorkTimeBalanceSheetDtoRequest req = new WorkTimeBalanceSheetDtoRequest();

    /**
     * Each range has a from and an until bound given as Long values. All four go into the request
     * as given, with no checks.
     */
    public SearchWorkTimeBalanceSheets(Long dateStartFrom, Long dateStartUntil, Long dateEndFrom, Long dateEndUntil, PageInfo pageInfo) {
        req.setStartDateFrom(dateStartFrom);
        req.setStartDateUntil(dateStartUntil);
        req.setEndDateFrom(dateEndFrom);
        req.setEndDateUntil(dateEndUntil);
        req.setPageInfo(pageInfo);
    }

    @Override
    protected String getUrlExtension() {
        return "work_time_balance_sheet/search_work_time_balance_sheets";
    }

    @Override
    protected WorkTimeBalanceSheetDtoRequest getRequestObject() {
        return req;
    }

}
