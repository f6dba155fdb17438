/*
 * Sends a work order GUID in a WorkOrderDtoRequest body to the
 * check_for_unfinished_work_sub_orders path, typed to return WorkOrderDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.project.workorder.WorkOrderDtoRequest;
import solutions.lunalabs.hermes.transport.project.workorder.WorkOrderDtoResponse;

public class CheckForUnfinishedWSOs extends AbstractSyncer<WorkOrderDtoRequest, WorkOrderDtoResponse> {

    /**
     * Holds the constructor argument workOrderGuid under a shorter name, and it is the only input
     * to the request.
     */
    private String guid;

    public CheckForUnfinishedWSOs(String workOrderGuid) {
        this.guid=workOrderGuid;
    }

    @Override
    protected String getUrlExtension() {
        return "work_order/check_for_unfinished_work_sub_orders";
    }

    @Override
    protected WorkOrderDtoRequest getRequestObject() {
        WorkOrderDtoRequest req = new WorkOrderDtoRequest();
        req.setGuid(guid);
        return req;
    }
}
