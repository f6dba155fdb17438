/*
 * Sends an updated provided service through AbstractSyncer, wrapping it once in a request during
 * construction.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.event.ProvidedServiceDto;
import solutions.lunalabs.hermes.transport.scheduler.ProvidedServiceDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.ProvidedServiceDtoResponse;

public class UpdateProvidedService extends AbstractSyncer<ProvidedServiceDtoRequest, ProvidedServiceDtoResponse> {
    /**
     * Every getRequestObject call returns this single instance, so the base syncer always sees the
     * service given to the constructor.
     */
    private final ProvidedServiceDtoRequest request;
    public UpdateProvidedService(ProvidedServiceDto service) {
        request = new ProvidedServiceDtoRequest();
        request.setProvidedService(service);
    }


    @Override
    protected String getUrlExtension() {
        return "provided_services/update";
    }

    @Override
    protected ProvidedServiceDtoRequest getRequestObject() {
        return request;
    }
}
