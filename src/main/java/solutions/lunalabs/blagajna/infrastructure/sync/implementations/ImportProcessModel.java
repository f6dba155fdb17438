/*
 * Posts an exported process model, given as a string, to process/import_process_model through
 * AbstractSyncer.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.process.ProcessDtoRequest;
import solutions.lunalabs.hermes.transport.process.ProcessDtoResponse;

public class ImportProcessModel extends AbstractSyncer<ProcessDtoRequest, ProcessDtoResponse> {

    /**
     * The request is built once and filled in the constructor, and getRequestObject returns this
     * same instance on every call.
     */
    private final ProcessDtoRequest req = new ProcessDtoRequest();

    public ImportProcessModel(String content) {
        req.setExportedModel(content);
    }

    @Override
    protected String getUrlExtension() {
        return "process/import_process_model";
    }

    @Override
    protected ProcessDtoRequest getRequestObject() {
        return req;
    }
}
