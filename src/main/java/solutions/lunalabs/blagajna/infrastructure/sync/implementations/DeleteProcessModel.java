/*
 * Requests deletion of a process model by appending its GUID to a fixed path. The DeleteSyncer
 * base, typed with VisitDtoResponse, supplies all other behavior.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.customer.VisitDtoResponse;

public class DeleteProcessModel extends DeleteSyncer<VisitDtoResponse> {

    private final UUID guid;

    public DeleteProcessModel(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "process/delete_process_model/" + guid;
    }
}
