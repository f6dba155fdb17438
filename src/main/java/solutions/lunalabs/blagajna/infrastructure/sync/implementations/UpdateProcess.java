/*
 * Sends an updated ExeProcessDto through AbstractSyncer. The process given at construction is
 * wrapped into a new ProcessDtoRequest on each getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDto;
import solutions.lunalabs.hermes.transport.process.ProcessDtoRequest;
import solutions.lunalabs.hermes.transport.process.ProcessDtoResponse;

public class UpdateProcess extends AbstractSyncer<ProcessDtoRequest, ProcessDtoResponse> {
    private ExeProcessDto processDto;

    public UpdateProcess(ExeProcessDto processDto) {
        this.processDto = processDto;
    }

    @Override
    protected String getUrlExtension() {
        return "process/update_exe_process";
    }

    @Override
    protected ProcessDtoRequest getRequestObject() {
        // Only the process field is set here; UpdateProcessModel reuses this request type but
        // fills the process model instead.
        ProcessDtoRequest req = new ProcessDtoRequest();
        req.setProcess(processDto);
        return req;
    }
}
