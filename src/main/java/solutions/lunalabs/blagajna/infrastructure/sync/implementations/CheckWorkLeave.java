/*
 * Sends a list of work-leave entries and a flag inside a WorkTimeDtoRequest to the
 * check_work_leave path, with WorkTimeDtoResponse as the typed result.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.employee.WorkTimeDto;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class CheckWorkLeave extends AbstractSyncer<WorkTimeDtoRequest, WorkTimeDtoResponse> {
    private List<WorkTimeDto> workLeaves;
    /**
     * This flag is passed unchanged to the request's dontDivideByPlanned, and nothing in this
     * class reads it.
     */
    private boolean dontDivideByPlanned;

    public CheckWorkLeave(List<WorkTimeDto> workLeaves, boolean dontDivideByPlanned) {
        this.workLeaves = workLeaves;
        this.dontDivideByPlanned = dontDivideByPlanned;
    }

    @Override
    protected String getUrlExtension() {
        return "work_time/check_work_leave";
    }

    @Override
    protected WorkTimeDtoRequest getRequestObject() {
        WorkTimeDtoRequest req = new WorkTimeDtoRequest();
        // The list given to the constructor goes to setWorkTimes on each call, unchecked,
        // including when it is null or empty.
        req.setWorkTimes(workLeaves);
        req.setDontDivideByPlanned(dontDivideByPlanned);
        return req;
    }
}
