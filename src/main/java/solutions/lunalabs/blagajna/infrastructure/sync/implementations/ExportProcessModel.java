/*
 * Requests the export of a process model through a GetSyncer. The process guid is placed in the
 * URL path instead of in a request object.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.process.ProcessDtoResponse;

public class ExportProcessModel extends GetSyncer<ProcessDtoResponse> {
    private final UUID guid;
    public ExportProcessModel(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "process/export_process_model/" + guid;
    }
}
