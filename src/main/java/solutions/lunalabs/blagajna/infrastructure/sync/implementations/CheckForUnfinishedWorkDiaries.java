/*
 * Puts a work sub-order id in the path of a GetSyncer typed to WorkSubOrderDtoResponse to check
 * that sub-order's work diaries.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.project.workorder.WorkSubOrderDtoResponse;

public class CheckForUnfinishedWorkDiaries extends GetSyncer<WorkSubOrderDtoResponse> {
    private String workSubOrderId;

    public CheckForUnfinishedWorkDiaries(String workSubOrderId) {
        this.workSubOrderId = workSubOrderId;
    }

    @Override
    protected String getUrlExtension() {
        // The id is appended without encoding, and a null id becomes the text null.
        return "work_sub_order/check_for_unfinished_work_diaries/" + workSubOrderId;
    }
}
