/*
 * Approves or rejects a vacation application: the constructor writes the application guid, the
 * decision, start time, hours per day and a comment into one WorkTimeDtoRequest that the overrides
 * return with a fixed endpoint path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class ResolveVacationApplication extends AbstractSyncer<WorkTimeDtoRequest, WorkTimeDtoResponse> {

    private final WorkTimeDtoRequest req = new WorkTimeDtoRequest();

    public ResolveVacationApplication(String vacationAppGuid, Boolean allow, String comment, Long startTime, Integer hoursPerDay) {
        req.setVacationApplictionGuid(vacationAppGuid);
        // The Boolean decision may be null; it is forwarded unchanged, as are startTime and
        // hoursPerDay.
        req.setAllowedLeave(allow);
        req.setStartTime(startTime);
        req.setHoursPerDay(hoursPerDay);
        req.setComment(comment);
    }

    @Override
    protected String getUrlExtension() {
        return "work_time/resolve_vacation_application";
    }

    @Override
    protected WorkTimeDtoRequest getRequestObject() {
        return req;
    }

}
