/*
 * Loads an existing export instruction for editing, with its UUID in the path. It returns the same
 * ExportInstructionDtoResponse type as the creation-data syncer but calls a different endpoint.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.generic.ExportInstructionDtoResponse;

public class GetExportInstructionForEdit extends GetSyncer<ExportInstructionDtoResponse> {

    private final UUID exportInstructionId;

    public GetExportInstructionForEdit(UUID exportInstructionId) {
        this.exportInstructionId = exportInstructionId;
    }

    @Override
    protected String getUrlExtension() {
        return "export_instruction/get_export_instruction_for_edit/" + exportInstructionId;
    }
}
