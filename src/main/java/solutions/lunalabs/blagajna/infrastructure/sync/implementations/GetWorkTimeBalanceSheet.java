/*
 * Fetches a work-time balance sheet by UUID, which is appended to the path in its hyphenated text
 * form. The field is not final but is set only in the constructor.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.employee.worktimebalancesheet.WorkTimeBalanceSheetDtoResponse;

public class GetWorkTimeBalanceSheet extends GetSyncer<WorkTimeBalanceSheetDtoResponse> {
    private UUID guid;

    public GetWorkTimeBalanceSheet(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "work_time_balance_sheet/get_work_time_balance_sheet/" + guid;
    }
}
