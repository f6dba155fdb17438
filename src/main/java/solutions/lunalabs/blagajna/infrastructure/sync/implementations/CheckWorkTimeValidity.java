/*
 * Sends confirmed work times and, optionally, rejected work times in a WorkTimeDtoRequest to the
 * check_work_time_validity path, typed to return WorkTimeDtoResponse. The two constructors differ
 * only in whether the rejected list is given.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.employee.WorkTimeDto;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class CheckWorkTimeValidity extends AbstractSyncer<WorkTimeDtoRequest, WorkTimeDtoResponse> {

    private List<WorkTimeDto> confirmedWorkTimes;
    /**
     * This list stays null when the one-argument constructor is used.
     */
    private List<WorkTimeDto> rejectedWorkTimes;

    public CheckWorkTimeValidity(List<WorkTimeDto> confirmedWorkTimes) {
        this.confirmedWorkTimes = confirmedWorkTimes;
    }

    public CheckWorkTimeValidity(List<WorkTimeDto> confirmedWorkTimes, List<WorkTimeDto> rejectedWorkTimes) {
        this.confirmedWorkTimes = confirmedWorkTimes;
        this.rejectedWorkTimes = rejectedWorkTimes;
    }

    @Override
    protected String getUrlExtension() {
        return "work_time/check_work_time_validity";
    }

    @Override
    protected WorkTimeDtoRequest getRequestObject() {
        WorkTimeDtoRequest req = new WorkTimeDtoRequest();
        // Both setters are called on every request. With the one-argument constructor,
        // setSentRejectedWorkTimes therefore receives null rather than being skipped.
        req.setSentConfirmedWorkTimes(confirmedWorkTimes);
        req.setSentRejectedWorkTimes(rejectedWorkTimes);
        return req;
    }
}
