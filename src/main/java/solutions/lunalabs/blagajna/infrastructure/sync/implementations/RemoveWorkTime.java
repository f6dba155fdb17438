/*
 * Wraps a work-time removal: the constructor stores the record guid and a removal reason in one
 * request object, which the overrides pair with a fixed endpoint path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class RemoveWorkTime extends AbstractSyncer<WorkTimeDtoRequest, WorkTimeDtoResponse> {

    private final WorkTimeDtoRequest req = new WorkTimeDtoRequest();

    public RemoveWorkTime(String guid, String removeReason) {
        this.req.setGuid(guid);
        // The removal reason is carried in the request's comment field.
        this.req.setComment(removeReason);
    }

    @Override
    protected String getUrlExtension() {
        return "work_time/remove_work_time";
    }

    @Override
    protected WorkTimeDtoRequest getRequestObject() {
        return req;
    }

}
