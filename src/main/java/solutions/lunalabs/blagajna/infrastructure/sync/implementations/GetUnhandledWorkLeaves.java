package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

/**
 * Fetches unhandled work leaves from a fixed path through a GetSyncer, sending no parameters.
 */
public class GetUnhandledWorkLeaves extends GetSyncer<WorkTimeDtoResponse> {
    @Override
    protected String getUrlExtension() {
        return "work_time/get_unhandled_work_leaves";
    }
}
