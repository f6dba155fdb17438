package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

/**
 * Fetches all unhandled work times from a fixed path through a GetSyncer, with no employee or page
 * filter.
 */
public class GetUnhandledWorkTimes extends GetSyncer<WorkTimeDtoResponse> {

    public GetUnhandledWorkTimes() {}

    @Override
    protected String getUrlExtension() {
        return "work_time/get_unhandled_work_times";
    }

}
