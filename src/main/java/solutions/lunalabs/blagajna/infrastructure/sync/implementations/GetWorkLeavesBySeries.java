/*
 * Fetches work-time data for a series through a GET path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class GetWorkLeavesBySeries extends GetSyncer<WorkTimeDtoResponse> {
    private final String guid;

    public GetWorkLeavesBySeries(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // A null guid drops the segment: guid s1 gives work_time/get_work_series/s1, and null
        // gives work_time/get_work_series.
        return "work_time/get_work_series" + (guid != null ? ("/" + guid) : "");
    }
}
