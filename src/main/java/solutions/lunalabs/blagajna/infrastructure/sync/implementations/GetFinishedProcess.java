/*
 * Fetches a finished process by UUID, which is appended as the last segment of the process path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.process.ProcessDtoResponse;

/**
 * Service for obtaining a finished process.
 */
public class GetFinishedProcess extends GetSyncer<ProcessDtoResponse> {

	private final UUID guid;

	public GetFinishedProcess(UUID guid) {
		this.guid = guid;
	}

	@Override
	protected String getUrlExtension() {
		// The UUID text is lowercase hexadecimal with hyphens, as produced by UUID.toString.
		return "process/get_finished_process/" + guid;
	}
}
