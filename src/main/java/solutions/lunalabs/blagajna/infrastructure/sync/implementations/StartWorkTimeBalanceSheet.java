/*
 * Starts work time from a work time balance sheet summary. The request is created once as a field
 * and filled in the constructor, so getRequestObject returns that same instance on every call
 * instead of building a new one.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.employee.worktimebalancesheet.WorkTimeBalanceSheetSimpleDto;
import solutions.lunalabs.hermes.transport.employee.worktimebalancesheet.WorkTimeBalanceSheetDtoRequest;
import solutions.lunalabs.hermes.transport.employee.worktimebalancesheet.WorkTimeBalanceSheetDtoResponse;

public class StartWorkTimeBalanceSheet extends AbstractSyncer<WorkTimeBalanceSheetDtoRequest, WorkTimeBalanceSheetDtoResponse> {

    /**
     * The field is final and created eagerly, so the constructor can set the summary on it before
     * getRequestObject is ever called.
     */
    private final WorkTimeBalanceSheetDtoRequest req = new WorkTimeBalanceSheetDtoRequest();

    public StartWorkTimeBalanceSheet(WorkTimeBalanceSheetSimpleDto dto) {
        req.setWorkTimeBalanceSheetSimple(dto);
    }

    @Override
    protected String getUrlExtension() {
        return "work_time_balance_sheet/start_with_work_time_balance_sheet";
    }

    @Override
    protected WorkTimeBalanceSheetDtoRequest getRequestObject() {
        return this.req;
    }
}
