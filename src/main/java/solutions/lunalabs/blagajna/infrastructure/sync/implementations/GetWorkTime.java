/*
 * Fetches one work-time entry by guid through a GET path, e.g. guid w1 gives
 * work_time/get_work_time/w1.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class GetWorkTime extends GetSyncer<WorkTimeDtoResponse> {
    private final String guid;

    public GetWorkTime(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "work_time/get_work_time/" + guid;
    }
}
