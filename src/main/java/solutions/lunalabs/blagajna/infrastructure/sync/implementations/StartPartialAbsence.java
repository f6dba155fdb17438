/*
 * Starts a partial absence within an existing work time. The absence details and the work time's
 * UUID, both fixed at construction, are sent together in one WorkTimeDtoRequest.
 * StartWorkTimeWithInfo uses the same request type but fills other fields.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.employee.PartialAbsenceDto;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class StartPartialAbsence extends AbstractSyncer<WorkTimeDtoRequest, WorkTimeDtoResponse> {

    private PartialAbsenceDto partialAbsence;
    private UUID workTimeId;

    public StartPartialAbsence(PartialAbsenceDto partialAbsence, UUID workTimeId) {
        this.partialAbsence = partialAbsence;
        this.workTimeId = workTimeId;
    }

    @Override
    protected String getUrlExtension() {
        return "work_time/start_partial_absence";
    }

    @Override
    protected WorkTimeDtoRequest getRequestObject() {
        // Only these two fields are set, and the rest of the request keeps whatever defaults it is
        // created with.
        WorkTimeDtoRequest req = new WorkTimeDtoRequest();
        req.setPartialAbsence(partialAbsence);
        req.setWorkTimeId(workTimeId);
        return req;
    }
}
