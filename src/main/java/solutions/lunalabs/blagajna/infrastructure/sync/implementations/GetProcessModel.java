/*
 * Fetches a process model by UUID, appended to "process/get_process_model/", and receives a
 * ProcessDtoResponse like GetProcess does.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.process.ProcessDtoResponse;

public class GetProcessModel extends GetSyncer<ProcessDtoResponse> {

    private final UUID guid;

    public GetProcessModel(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // The UUID renders in its standard hyphenated form, and null becomes the text "null".
        return "process/get_process_model/" + guid;
    }

}
