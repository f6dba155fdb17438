/*
 * Requests a work sub-order's planned materials for a given warehouse. It uses the same request
 * type as sub-order lookups but a different endpoint.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.project.workorder.WorkSubOrderDtoRequest;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoResponse;

public class GetWorkSuborderPlannedMaterials extends AbstractSyncer<WorkSubOrderDtoRequest, WarehouseItemDtoResponse> {

    private String workSubOrderId;
    private String warehouseId;

    public GetWorkSuborderPlannedMaterials(String workSubOrderId, String warehouseId) {
        this.workSubOrderId = workSubOrderId;
        this.warehouseId = warehouseId;
    }


    @Override
    protected String getUrlExtension() {
        return "work_sub_order/get_work_suborder_planned_materials";
    }

    @Override
    protected WorkSubOrderDtoRequest getRequestObject() {
        WorkSubOrderDtoRequest req = new WorkSubOrderDtoRequest();
        req.setGuid(workSubOrderId);
        // This sets warehouseId rather than virtualWarehouseId, so this class and the materials
        // lookup fill different fields of the same request type.
        req.setWarehouseId(warehouseId);
        return req;
    }
}
