/*
 * Starts a new process from a process model, with the model's UUID as the final path segment; no
 * request body is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.process.ProcessDtoResponse;

/**
 * Class which creates new Process
 */
public class CreateProcess extends GetSyncer<ProcessDtoResponse>{
   
    private final UUID processModelId;
    
    public CreateProcess(UUID processModelId) {
        this.processModelId = processModelId;
    }
	
	@Override
	protected String getUrlExtension() {
		// UUID.toString gives the standard 36-character hyphenated form, and a null id becomes the
		// text null.
		return "process/create_process/" + processModelId;
	}
}
