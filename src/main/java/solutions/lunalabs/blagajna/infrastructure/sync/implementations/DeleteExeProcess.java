/*
 * Sends a delete for the item whose GUID ends the process/delete_exe_process path, with
 * VisitDtoResponse as the DeleteSyncer type argument.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.customer.VisitDtoResponse;

public class DeleteExeProcess extends DeleteSyncer<VisitDtoResponse> {

    private final UUID guid;

    public DeleteExeProcess(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "process/delete_exe_process/" + guid;
    }
}
