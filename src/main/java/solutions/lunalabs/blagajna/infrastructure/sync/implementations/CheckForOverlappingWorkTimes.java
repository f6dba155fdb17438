/*
 * Sends a work time GUID and an end time inside a WorkTimeDtoRequest to the
 * get_overlapping_work_times path, typed to return WorkTimeDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class CheckForOverlappingWorkTimes extends AbstractSyncer<WorkTimeDtoRequest, WorkTimeDtoResponse> {

    private final String guid;
    /**
     * This boxed Long goes straight into the request's toTime, so a null passes through.
     */
    private final Long toTime;

    public CheckForOverlappingWorkTimes(final String guid, final Long toTime) {
        this.guid = guid;
        this.toTime = toTime;
    }

    @Override
    protected String getUrlExtension() {
        return "work_time/get_overlapping_work_times";
    }

    @Override
    protected WorkTimeDtoRequest getRequestObject() {
        // Only the GUID and toTime are set. Both fields are final, so every call builds a request
        // with the same content.
        WorkTimeDtoRequest req = new WorkTimeDtoRequest();
        req.setGuid(guid);
        req.setToTime(toTime);
        return req;
    }
}
