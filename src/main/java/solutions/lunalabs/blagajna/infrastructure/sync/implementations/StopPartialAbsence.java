/*
 * Sends a GET request that stops a partial absence, identified by the guid appended to the path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class StopPartialAbsence extends GetSyncer<WorkTimeDtoResponse> {

    private final String guid;

    public StopPartialAbsence(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // The guid is joined without a null check, so "g1" yields
        // work_time/stop_partial_absence/g1.
        return "work_time/stop_partial_absence/" + this.guid;
    }
}
