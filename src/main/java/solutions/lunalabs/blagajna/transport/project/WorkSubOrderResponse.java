/*
 * Carries work sub-order results back to the caller: a list of sub-orders, a single sub-order, the
 * materials linked to them and paging details.
 */
package solutions.lunalabs.blagajna.transport.project;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.project.workorder.WSOTakenMaterial;
import solutions.lunalabs.blagajna.model.project.workorder.WorkSubOrder;
import solutions.lunalabs.hermes.model.base.PageInfo;

/**
 * Transport response za WorkSubOrder
 */
@Setter
@Getter
public class WorkSubOrderResponse {
    private List<WorkSubOrder> workSubOrders;
    /**
     * Holds WSOTakenMaterial entries in their own list, returned next to the sub-orders.
     */
    private List<WSOTakenMaterial> takenMaterials;
    private WorkSubOrder workSubOrder;
    private PageInfo pageInfo;
}
