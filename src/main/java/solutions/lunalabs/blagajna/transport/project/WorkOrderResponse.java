/*
 * Carries work order results back to the caller: a list of work orders, a single work order and
 * paging details. It also carries one extra list of sub-orders.
 */
package solutions.lunalabs.blagajna.transport.project;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.project.workorder.WorkOrder;
import solutions.lunalabs.blagajna.model.project.workorder.WorkSubOrder;
import solutions.lunalabs.hermes.model.base.PageInfo;

/**
 * Transport response za WorkOrder
 */
@Setter
@Getter
public class WorkOrderResponse {
    private List<WorkOrder> workOrders;
    private WorkOrder workOrder;
    private PageInfo pageInfo;

    /**
     * Holds WorkSubOrder entries in a list of their own, kept separate from workOrders.
     */
    private List<WorkSubOrder> unfinishedWorkSubOrders;
}
