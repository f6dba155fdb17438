/*
 * Asks the stock endpoint for a work sub-order's materials as seen from a virtual warehouse. It
 * reuses the sub-order request type and expects a warehouse item response.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.project.workorder.WorkSubOrderDtoRequest;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoResponse;

public class GetWorkSubOrderMaterials extends AbstractSyncer<WorkSubOrderDtoRequest, WarehouseItemDtoResponse> {

    private String workSubOrderId;
    private String virtualWarehouseId;

    public GetWorkSubOrderMaterials(String workSubOrderId, String virtualWarehouseId) {
        this.workSubOrderId = workSubOrderId;
        this.virtualWarehouseId = virtualWarehouseId;
    }


    @Override
    protected String getUrlExtension() {
        return "stock/get_work_suborder_materials";
    }

    @Override
    protected WorkSubOrderDtoRequest getRequestObject() {
        WorkSubOrderDtoRequest req = new WorkSubOrderDtoRequest();
        // The sub-order id travels in the generic guid field, while the virtual warehouse id has
        // its own field.
        req.setGuid(workSubOrderId);
        req.setVirtualWarehouseId(virtualWarehouseId);
        return req;
    }
}
