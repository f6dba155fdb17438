/*
 * Requests deletion of a provided service by GUID through the DeleteSyncer base. The GUID is the
 * only variable path segment, and a null GUID yields the segment "null".
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.scheduler.ProvidedServiceDtoResponse;

public class DeleteProvidedService extends DeleteSyncer<ProvidedServiceDtoResponse> {

    private final UUID guid;

    public DeleteProvidedService(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "provided_services/delete/" + guid;
    }
}
