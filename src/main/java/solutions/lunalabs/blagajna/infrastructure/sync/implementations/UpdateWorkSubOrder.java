/*
 * Sends one work sub-order to the work_sub_order/update_work_sub_order endpoint through the
 * AbstractSyncer base. The constructor fixes the DTO, a guid can be set afterwards, and
 * getRequestObject packs both into a fresh request on every call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.project.workorder.WorkSubOrderDto;
import solutions.lunalabs.hermes.transport.project.workorder.WorkSubOrderDtoRequest;
import solutions.lunalabs.hermes.transport.project.workorder.WorkSubOrderDtoResponse;

public class UpdateWorkSubOrder extends AbstractSyncer<WorkSubOrderDtoRequest, WorkSubOrderDtoResponse> {

    private final WorkSubOrderDto workSubOrder;
    /**
     * Can be set after construction; the value present when getRequestObject runs is the one sent,
     * and it stays null if never set.
     */
    @Setter
    private String guid;

    public UpdateWorkSubOrder(WorkSubOrderDto workSubOrder) {
        this.workSubOrder = workSubOrder;
    }

    @Override
    protected String getUrlExtension() {
        return "work_sub_order/update_work_sub_order";
    }

    @Override
    protected WorkSubOrderDtoRequest getRequestObject() {
        var req = new WorkSubOrderDtoRequest();
        req.setWorkSubOrder(workSubOrder);
        req.setGuid(guid);
        return req;
    }

}
