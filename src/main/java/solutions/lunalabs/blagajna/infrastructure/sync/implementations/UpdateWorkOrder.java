/*
 * Sends a work order to the work_order/update_work_order endpoint through the AbstractSyncer base.
 * The order is fixed at construction, and the guid is set afterwards through a Lombok-generated
 * setter. Both values are read only when the request is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.project.workorder.WorkOrderDto;
import solutions.lunalabs.hermes.transport.project.workorder.WorkOrderDtoRequest;
import solutions.lunalabs.hermes.transport.project.workorder.WorkOrderDtoResponse;

@Setter
public class UpdateWorkOrder extends AbstractSyncer<WorkOrderDtoRequest, WorkOrderDtoResponse> {

    private final WorkOrderDto workOrder;
    /**
     * Remains null unless setGuid is called before the request is built.
     */
    private String guid;

    public UpdateWorkOrder(WorkOrderDto workOrder) {
        this.workOrder = workOrder;
    }

    @Override
    protected String getUrlExtension() {
        return "work_order/update_work_order";
    }

    @Override
    protected WorkOrderDtoRequest getRequestObject() {
        WorkOrderDtoRequest req = new WorkOrderDtoRequest();
        req.setWorkOrder(workOrder);
        req.setGuid(guid);

        return req;
    }
}
