/*
 * Asks the server for the next generic export row of a data entity. It sends the entity ID
 * together with the list of row exports that already exist.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;
import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.generic.ExportInstructionsGenericAllDtoRequest;
import solutions.lunalabs.hermes.transport.generic.ExportInstructionsGenericAllDtoResponse;

public class DownloadNextGenericRowForExport extends AbstractSyncer<ExportInstructionsGenericAllDtoRequest,
        ExportInstructionsGenericAllDtoResponse> {

    /**
     * Filled once in the constructor; getRequestObject hands back this same instance every time
     * instead of building a new one.
     */
    private final ExportInstructionsGenericAllDtoRequest request = new ExportInstructionsGenericAllDtoRequest();

    public DownloadNextGenericRowForExport(UUID dataEntityId, List<String> existingRowExports) {
        request.setDataEntityId(dataEntityId);
        request.setExistingRowExports(existingRowExports);
    }

    @Override
    protected String getUrlExtension() {
        return "data/download_next_line_generic";
    }

    @Override
    protected ExportInstructionsGenericAllDtoRequest getRequestObject() {
        return request;
    }
}
