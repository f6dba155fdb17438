/*
 * Sends a delete for the provided_service_exe item with the given GUID through the DeleteSyncer
 * base. It differs from DeleteProvidedService only in its path and its response type argument.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.scheduler.ProvidedServiceExeDtoResponse;

public class DeleteProvidedServiceExe extends DeleteSyncer<ProvidedServiceExeDtoResponse> {

    private final UUID guid;

    public DeleteProvidedServiceExe(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "provided_service_exe/delete/" + guid;
    }
}
