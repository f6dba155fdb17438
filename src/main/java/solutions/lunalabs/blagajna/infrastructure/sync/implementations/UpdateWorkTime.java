/*
 * Wraps a single work-time DTO in a WorkTimeDtoRequest for the base syncer and targets the
 * work_time/update_work_time endpoint.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.employee.WorkTimeDto;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class UpdateWorkTime extends AbstractSyncer<WorkTimeDtoRequest, WorkTimeDtoResponse> {

    private WorkTimeDto worktime;

    public UpdateWorkTime(WorkTimeDto worktime) {
        this.worktime = worktime;
    }

    @Override
    protected String getUrlExtension() {
        return "work_time/update_work_time";
    }

    @Override
    protected WorkTimeDtoRequest getRequestObject() {
        // A new request is built on each call and carries whatever DTO reference this instance
        // holds at that moment.
        WorkTimeDtoRequest req = new WorkTimeDtoRequest();
        req.setWorkTime(worktime);
        return req;
    }

}
