/*
 * Supplies the AbstractSyncer base with a fixed path and a WorkTimeDtoRequest naming a work-time
 * series GUID and the decision for it. Which constructor is used decides whether the request
 * carries a work-leave type or a work-time type.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.WorkTimeType;
import solutions.lunalabs.hermes.model.employee.WorkLeaveTypeDto;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class DecideForWorkLeaveSeries extends AbstractSyncer<WorkTimeDtoRequest, WorkTimeDtoResponse> {

    private final WorkTimeDtoRequest request;

    /**
     * Sets only the series GUID and the leave type, and leaves the work-time type as the new
     * request has it.
     */
    public DecideForWorkLeaveSeries(UUID seriesGuid, WorkLeaveTypeDto workLeaveTypeDto) {
        var req = new WorkTimeDtoRequest();
        req.setSeriesGUID(seriesGuid);
        req.setWorkLeaveTypeDto(workLeaveTypeDto);
        this.request = req;
    }

    public DecideForWorkLeaveSeries(UUID seriesGuid, WorkTimeType workTimeType) {
        var req = new WorkTimeDtoRequest();
        req.setSeriesGUID(seriesGuid);
        req.setWorkTimeType(workTimeType);
        this.request = req;
    }

    @Override
    protected String getUrlExtension() {
        return "work_time/decided_for_work_series";
    }

    @Override
    protected WorkTimeDtoRequest getRequestObject() {
        // Returns the instance built in the constructor on every call, so a change a caller makes
        // to it carries into later calls.
        return this.request;
    }
}
