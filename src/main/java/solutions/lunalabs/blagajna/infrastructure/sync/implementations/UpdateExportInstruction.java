/*
 * Sends one export instruction to the "export_instruction/update_export_instruction" path, in a
 * request object that is built once.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionDto;
import solutions.lunalabs.hermes.transport.generic.ExportInstructionDtoRequest;
import solutions.lunalabs.hermes.transport.generic.ExportInstructionDtoResponse;

public class UpdateExportInstruction extends AbstractSyncer<ExportInstructionDtoRequest, ExportInstructionDtoResponse> {

    /**
     * Created with the syncer and filled by the constructor; getRequestObject returns this same
     * instance every time, not a copy.
     */
    private ExportInstructionDtoRequest req = new ExportInstructionDtoRequest();

    public UpdateExportInstruction(ExportInstructionDto ei) {
        this.req.setExportInstruction(ei);
    }

    @Override
    protected String getUrlExtension() {
        return "export_instruction/update_export_instruction";
    }

    @Override
    protected ExportInstructionDtoRequest getRequestObject() {
        return req;
    }
}
