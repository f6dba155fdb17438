/*
 * Deletes an export instruction through a DeleteSyncer, with its UUID as the final path segment.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.generic.ExportInstructionDtoResponse;

public class RemoveExportInstruction extends DeleteSyncer<ExportInstructionDtoResponse> {

	private final UUID exportInstructionGuid;
	
	public RemoveExportInstruction(UUID exportInstructionGuid) {
		this.exportInstructionGuid = exportInstructionGuid;
	}
	
	@Override
	protected String getUrlExtension() {
		// toString is called directly, so a null exportInstructionGuid fails with
		// NullPointerException when the path is built.
		return "export_instruction/delete_export_instruction/" + exportInstructionGuid.toString();
	}
	
}
