/*
 * Sends one process DTO to the finish-process endpoint. The DTO is fixed at construction and
 * wrapped into a fresh ProcessDtoRequest each time the base syncer asks for the request body.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDto;
import solutions.lunalabs.hermes.transport.process.ProcessDtoRequest;
import solutions.lunalabs.hermes.transport.process.ProcessDtoResponse;

public class FinishProcess extends AbstractSyncer<ProcessDtoRequest, ProcessDtoResponse> {

    /**
     * Set only by the constructor and placed unchanged into every request.
     */
    private ExeProcessDto processDto;

    public FinishProcess(ExeProcessDto processDto) {
        this.processDto = processDto;
    }

    @Override
    protected String getUrlExtension() {
        return "process/finish_process";
    }

    @Override
    protected ProcessDtoRequest getRequestObject() {
        // A new request object is built on each call, so no request instance is shared between
        // sends.
        ProcessDtoRequest req = new ProcessDtoRequest();
        req.setProcess(processDto);
        return req;
    }

}
