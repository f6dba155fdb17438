/*
 * Requests reopening of a finished process through GetSyncer; the only input, the process UUID, is
 * appended to the endpoint path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.process.ProcessDtoResponse;

public class ReopenFinishedProcess extends GetSyncer<ProcessDtoResponse> {

    private final UUID finishedProcessGuid;

    public ReopenFinishedProcess(UUID finishedProcessGuid) {
        this.finishedProcessGuid = finishedProcessGuid;
    }

    @Override
    protected String getUrlExtension() {
        // UUID.toString gives the hyphenated form, and a null id would append the text null.
        return "process/reopen_finished_process/" + finishedProcessGuid;
    }
}
