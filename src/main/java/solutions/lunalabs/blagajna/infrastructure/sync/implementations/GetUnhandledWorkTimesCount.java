package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

/**
 * Requests only the count of unhandled work times; the response is still typed as
 * WorkTimeDtoResponse, like the list request.
 */
public class GetUnhandledWorkTimesCount  extends GetSyncer<WorkTimeDtoResponse> {

    public GetUnhandledWorkTimesCount() {}

    @Override
    protected String getUrlExtension() {
        return "work_time/get_unhandled_work_times_count";
    }

}
