/*
 * Submits a work time balance sheet to the finish endpoint. The request wrapping the given DTO is
 * built once in the constructor and then kept.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.employee.worktimebalancesheet.WorkTimeBalanceSheetDto;
import solutions.lunalabs.hermes.transport.employee.worktimebalancesheet.WorkTimeBalanceSheetDtoRequest;
import solutions.lunalabs.hermes.transport.employee.worktimebalancesheet.WorkTimeBalanceSheetDtoResponse;

public class FinishWorkTimeBalanceSheet
        extends AbstractSyncer<WorkTimeBalanceSheetDtoRequest, WorkTimeBalanceSheetDtoResponse> {

    /**
     * Built in the constructor; getRequestObject returns this same instance on every call, so each
     * send uses one request object.
     */
    private final WorkTimeBalanceSheetDtoRequest req;

    public FinishWorkTimeBalanceSheet(WorkTimeBalanceSheetDto dto) {
        req = new WorkTimeBalanceSheetDtoRequest();
        req.setWorkTimeBalanceSheet(dto);
    }

    @Override
    protected String getUrlExtension() {
        return "work_time_balance_sheet/finish_work_time_balance_sheet";
    }

    @Override
    protected WorkTimeBalanceSheetDtoRequest getRequestObject() {
        return req;
    }
}
