package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

/**
 * Requests the count of unhandled work leaves; the result type is WorkTimeDtoResponse, shared with
 * the list request.
 */
public class GetUnhandledWorkLeavesCount extends GetSyncer<WorkTimeDtoResponse> {
    @Override
    protected String getUrlExtension() {
        return "work_time/get_unhandled_work_leaves_count";
    }
}
