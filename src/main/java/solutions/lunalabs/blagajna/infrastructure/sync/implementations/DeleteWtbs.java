/*
 * Requests deletion of a work time balance sheet through the DeleteSyncer base, using
 * workTimeBalanceSheetId as the last path segment. String concatenation turns a null id into the
 * literal text "null" rather than failing.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.employee.worktimebalancesheet.WorkTimeBalanceSheetDtoResponse;

public class DeleteWtbs extends DeleteSyncer<WorkTimeBalanceSheetDtoResponse> {

    private final UUID workTimeBalanceSheetId;

    public DeleteWtbs(UUID workTimeBalanceSheetId) {
        this.workTimeBalanceSheetId = workTimeBalanceSheetId;
    }

    @Override
    protected String getUrlExtension() {
        return "work_time_balance_sheet/delete_work_time_balance_sheet/" + workTimeBalanceSheetId;
    }
}
