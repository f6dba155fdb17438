/*
 * Configures a GetSyncer for ProcessDtoResponse by supplying a URL extension: the process overview
 * path, with the constructor's UUID appended as the final segment.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.process.ProcessDtoResponse;

public class GetProcessOverview extends GetSyncer<ProcessDtoResponse> {
    private final UUID guid;

    public GetProcessOverview(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // A null guid is concatenated as the text "null" rather than rejected.
        return "process/get_process_overview/" + this.guid;
    }
}
