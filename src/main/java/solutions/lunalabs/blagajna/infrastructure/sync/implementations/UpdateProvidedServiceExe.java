/*
 * Pushes an updated ProvidedServiceExeDto through AbstractSyncer using a request assembled in the
 * constructor.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.event.ProvidedServiceExeDto;
import solutions.lunalabs.hermes.transport.scheduler.ProvidedServiceExeDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.ProvidedServiceExeDtoResponse;

public class UpdateProvidedServiceExe extends AbstractSyncer<ProvidedServiceExeDtoRequest, ProvidedServiceExeDtoResponse> {
    /**
     * Final and built once, so getRequestObject returns the same request on every call instead of
     * creating a new one.
     */
    private final ProvidedServiceExeDtoRequest request;

    public UpdateProvidedServiceExe(ProvidedServiceExeDto service) {
        request = new ProvidedServiceExeDtoRequest();
        request.setProvidedServiceExe(service);
    }


    @Override
    protected String getUrlExtension() {
        return "provided_service_exe/update";
    }

    @Override
    protected ProvidedServiceExeDtoRequest getRequestObject() {
        return request;
    }
}
