/*
 * Builds a request that ends a work-time record, optionally for a given employee.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class EndWorkTime extends AbstractSyncer<WorkTimeDtoRequest, WorkTimeDtoResponse> {

    private WorkTimeSimpleDto workTime;
    private String employeeGuid;

    public EndWorkTime(WorkTimeSimpleDto workTime, String employeeGuid) {
        this.workTime = workTime;
        this.employeeGuid = employeeGuid;
    }

    /**
     * Leaves employeeGuid null, which makes getRequestObject skip setting it.
     */
    public EndWorkTime(WorkTimeSimpleDto workTime) {
        this.workTime = workTime;
    }

    @Override
    protected String getUrlExtension() {
        return "work_time/end_work_time";
    }

    @Override
    protected WorkTimeDtoRequest getRequestObject() {
        WorkTimeDtoRequest wtdr = new WorkTimeDtoRequest();
        wtdr.setWorkTimeSimpleDto(workTime);
        // The employee guid is set only when one was given; with the one-argument constructor that
        // request field keeps whatever value the request class starts with.
        if (employeeGuid != null) {
            wtdr.setEmployeeGuid(employeeGuid);
        }
        return wtdr;
    }
}
