/*
 * Sends a work sub-order together with its queued taken materials to the
 * work_sub_order/update_wso_item_release endpoint through the AbstractSyncer base. Both
 * constructor arguments are held unchanged and copied into one new request whenever the base asks
 * for the body, so the sub-order and its material list always travel together.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.project.workorder.WorkSubOrderDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WSOQueuedTakenMaterialSimpleDto;
import solutions.lunalabs.hermes.transport.project.workorder.WorkSubOrderDtoRequest;
import solutions.lunalabs.hermes.transport.project.workorder.WorkSubOrderDtoResponse;

public class UpdateWSOItemRelease extends AbstractSyncer<WorkSubOrderDtoRequest, WorkSubOrderDtoResponse> {

    private WorkSubOrderDto workSubOrder;
    private List<WSOQueuedTakenMaterialSimpleDto> takenMaterials;

    public UpdateWSOItemRelease(WorkSubOrderDto workSubOrder, List<WSOQueuedTakenMaterialSimpleDto> takenMaterials) {
        this.workSubOrder = workSubOrder;
        this.takenMaterials = takenMaterials;
    }

    @Override
    protected String getUrlExtension() {
        return "work_sub_order/update_wso_item_release";
    }

    @Override
    protected WorkSubOrderDtoRequest getRequestObject() {
        WorkSubOrderDtoRequest req = new WorkSubOrderDtoRequest();
        req.setWorkSubOrder(workSubOrder);
        // The materials list is passed as given, null or empty included; this class does not check
        // or copy it.
        req.setQueuedTakenMaterials(takenMaterials);

        return req;
    }
}
