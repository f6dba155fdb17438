/*
 * Submits a work-time balance sheet to the work_time_balance_sheet/update_work_time_balance_sheet
 * endpoint through the base syncer. Unlike the sibling update syncers, it builds its request once,
 * in the constructor.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.employee.worktimebalancesheet.WorkTimeBalanceSheetDto;
import solutions.lunalabs.hermes.transport.employee.worktimebalancesheet.WorkTimeBalanceSheetDtoRequest;
import solutions.lunalabs.hermes.transport.employee.worktimebalancesheet.WorkTimeBalanceSheetDtoResponse;

public class UpdateWorkTimeBalanceSheet extends AbstractSyncer<WorkTimeBalanceSheetDtoRequest, WorkTimeBalanceSheetDtoResponse> {

    /**
     * The same request instance is returned by every getRequestObject call, so any change made to
     * it after construction is sent as well.
     */
    private final WorkTimeBalanceSheetDtoRequest req = new WorkTimeBalanceSheetDtoRequest();

    public UpdateWorkTimeBalanceSheet(WorkTimeBalanceSheetDto dto) {
        this.req.setWorkTimeBalanceSheet(dto);
    }

    @Override
    protected String getUrlExtension() {
        return "work_time_balance_sheet/update_work_time_balance_sheet";
    }

    @Override
    protected WorkTimeBalanceSheetDtoRequest getRequestObject() {
        return req;
    }

}
