/*
 * Sends an updated process model through AbstractSyncer, building a fresh ProcessDtoRequest on
 * each getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.process.ProcessModelDto;
import solutions.lunalabs.hermes.transport.process.ProcessDtoRequest;
import solutions.lunalabs.hermes.transport.process.ProcessDtoResponse;

public class UpdateProcessModel extends AbstractSyncer<ProcessDtoRequest, ProcessDtoResponse> {
    private ProcessModelDto processModel;

    public UpdateProcessModel(ProcessModelDto processModel) {
        this.processModel = processModel;
    }

    @Override
    protected String getUrlExtension() {
        return "process/update_process_model";
    }

    @Override
    protected ProcessDtoRequest getRequestObject() {
        // Shares its request and response types with UpdateProcess; here only the process model is
        // filled, and the endpoint path tells the two apart.
        ProcessDtoRequest req = new ProcessDtoRequest();
        req.setProcessModel(processModel);
        return req;
    }
}
