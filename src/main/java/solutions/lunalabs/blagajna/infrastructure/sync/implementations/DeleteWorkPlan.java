/*
 * Requests deletion of a work plan by GUID through the DeleteSyncer base, typed with
 * VisitDtoResponse. The GUID is concatenated as the final path segment.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.customer.VisitDtoResponse;

public class DeleteWorkPlan extends DeleteSyncer<VisitDtoResponse> {

    private final UUID guid;

    public DeleteWorkPlan(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "work_plan/delete_work_plan/" + guid;
    }
}
