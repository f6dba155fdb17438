/*
 * Starts a work time with an arrival time, a start time and a work plan id. All three are written
 * into one request at construction, and getRequestObject returns that request unchanged each time.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class StartWorkTimeWithInfo extends AbstractSyncer<WorkTimeDtoRequest, WorkTimeDtoResponse> {

    private final WorkTimeDtoRequest request = new WorkTimeDtoRequest();

    /**
     * The arguments map one to one onto request fields, and the boxed types let null values pass
     * through to the request.
     */
    public StartWorkTimeWithInfo(Long arrivalTime, Long startTime, UUID workPlanId) {
        this.request.setArrivalTime(arrivalTime);
        this.request.setStartTime(startTime);
        this.request.setWorkPlanId(workPlanId);
    }

    @Override
    protected String getUrlExtension() {
        return "work_time/start_work_time_with_info";
    }

    @Override
    protected WorkTimeDtoRequest getRequestObject() {
        return this.request;
    }
}
