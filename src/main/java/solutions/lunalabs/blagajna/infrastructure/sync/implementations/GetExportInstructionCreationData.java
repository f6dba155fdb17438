/*
 * Fetches the data needed to create an export instruction for one data entity, whose UUID is
 * appended to the path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.generic.ExportInstructionDtoResponse;

public class GetExportInstructionCreationData extends GetSyncer<ExportInstructionDtoResponse> {

    private final UUID dataEntityId;

    public GetExportInstructionCreationData(UUID dataEntityId) {
        this.dataEntityId = dataEntityId;
    }

    @Override
    protected String getUrlExtension() {
        // For a null dataEntityId the path ends in the text null, since concatenation renders null
        // that way.
        return "export_instruction/get_export_instruction_creation_data/" + dataEntityId;
    }
}
