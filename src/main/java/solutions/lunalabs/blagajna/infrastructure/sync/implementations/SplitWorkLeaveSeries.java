/*
 * Sends a GET request that splits a work leave series, identified by an optional guid in the path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.AllArgsConstructor;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

@AllArgsConstructor
public class SplitWorkLeaveSeries extends GetSyncer<WorkTimeDtoResponse> {

    private final String guid;

    @Override
    protected String getUrlExtension() {
        // A guid of "abc" gives work_time/split_work_leave_series/abc, and null drops both the
        // slash and the segment.
        return "work_time/split_work_leave_series" + (guid != null ? "/" + guid : "");
    }
}
