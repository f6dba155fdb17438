package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.project.workorder.WorkSubOrderDtoResponse;

/**
 * Fetches unfinished work sub-orders from a fixed path through a GetSyncer, with no parameters or
 * request body fields.
 */
public class GetUnfinishedWorkSubOrders extends GetSyncer<WorkSubOrderDtoResponse> {
    @Override
    protected String getUrlExtension() {
        return "work_sub_order/get_unfinished_work_sub_orders";
    }
}
