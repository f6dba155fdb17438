package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

/**
 * Fetches the active work time, optionally for one id added to the path.
 */
public class GetActiveWorkTime extends GetSyncer<WorkTimeDtoResponse> {

    private String id;

    @Override
    protected String getUrlExtension() {
        // With id null the path stays "work_time/get_active_work_time"; with id "7" it becomes
        // "work_time/get_active_work_time/7".
        return "work_time/get_active_work_time" + (id != null ? "/" + id : "");
    }

}
